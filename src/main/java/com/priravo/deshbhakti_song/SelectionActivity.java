/*
 * Home screen with two buttons: one opens the song list (MainActivity) and the other opens the
 * message pager (ViewPagerActivityMsg). A banner ad sits on the screen, and an interstitial ad
 * plays between a tap and the next screen. A tap records its choice in songsSelected, then shows
 * the loaded interstitial if there is one or starts the screen at once. When the ad closes or
 * fails to show, its callback reads songsSelected to start the chosen screen and loads the next
 * ad. Failed interstitial loads retry after 30 seconds, and back press asks before finishing.
 */
package com.priravo.deshbhakti_song;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class SelectionActivity extends AppCompatActivity {
    Button songsButton;
    Button messageButton;

    private AdView adView;
    private InterstitialAd interstitialAd;
    AdRequest adRequest ;
    Intent songsIntent ;
    Intent messageIntent ;
    /**
     * Chooses the screen to open once the interstitial closes: true for songs, false for messages.
     * Each button sets it before showing the ad because the full-screen callback reads it later.
     */
    boolean songsSelected = true;

    private void loadInterstitialAd() {
        // Loads an interstitial that is shown before opening the chosen screen.
        InterstitialAd.load(this,getString(R.string.ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;

                        // The retry is posted on the banner view's message queue 30000 ms (30
                        // seconds) later. The banner is requested again at once.
                        adView.postDelayed(SelectionActivity.this::loadInterstitialAd, 30000);

                        AdRequest bannerRequest = new AdRequest.Builder().build();
                        adView.loadAd(bannerRequest);

                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The ad is kept for the next button tap. Its full-screen callback is
                        // attached here, before show can be called.
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // Cleared first because an interstitial is shown only once. The
                                // chosen screen then starts and a new ad is loaded for the next
                                // tap.
                                interstitialAd = null;
                                if(songsSelected) {
                                    startActivity(songsIntent);
                                }
                                else {
                                    startActivity(messageIntent);
                                }
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show is handled like a dismissal, so the user still
                                // reaches the chosen screen and a new ad is loaded.
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared as soon as the ad is on screen, so any tap before it
                                // closes finds null and starts its screen directly.
                                interstitialAd = null;
                            }
                        });
                    }
                }
        );
    }

    /**
     * Builds a two-button dialog. "हां" finishes this activity, and "नहीं" cancels the dialog and
     * leaves the screen as it is.
     */
    private void showExitDialog(){

        AlertDialog.Builder exitDialogBuilder = new AlertDialog.Builder(SelectionActivity.this);

        exitDialogBuilder.setTitle("देशभक्ति गीत");
        exitDialogBuilder.setMessage("आप एप्लीकेशन बंद करना चाहते हो ?");
        exitDialogBuilder.setIcon(R.mipmap.ic_launcher);

        exitDialogBuilder.setPositiveButton("हां", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        exitDialogBuilder.setNegativeButton("नहीं",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        exitDialogBuilder.setIcon(R.mipmap.ic_launcher);
        exitDialogBuilder.show();
    }

    @Override
    public void onBackPressed() {
        // Back press does not leave directly. It only opens the exit dialog.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);

        // The completion listener is empty, so the ad loads below do not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Built before loadInterstitialAd, which passes this field to every load and retry.
        adRequest = new AdRequest.Builder().build();

        loadInterstitialAd();

        adView = findViewById(R.id.adView);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerRequest);

        adView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {

                // Hides the banner and requests a new one. onAdLoaded makes it visible again once
                // that load succeeds.
                adView.setVisibility(View.GONE);

                AdRequest bannerRequest = new AdRequest.Builder().build();
                adView.loadAd(bannerRequest);

            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                adView.setVisibility(View.GONE);
                AdRequest bannerRequest = new AdRequest.Builder().build();
                // The request is built now but sent 30000 ms later. The banner stays hidden until
                // onAdLoaded shows it.
                adView.postDelayed(() -> adView.loadAd(bannerRequest), 30000);


            }

            @Override
            public void onAdLoaded() {
                if (adView.getVisibility() == View.GONE)
                    adView.setVisibility(View.VISIBLE);

            }
        });

        songsButton = findViewById(R.id.btSongs);
        messageButton = findViewById(R.id.btMsg);

        songsIntent = new Intent(this, MainActivity.class);
        messageIntent = new Intent(this,ViewPagerActivityMsg.class) ;

        songsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                songsSelected = true ;
                // With an ad loaded, the songs screen starts from the ad's dismiss or fail-to-show
                // callback. Without one it starts right away.
                if (interstitialAd != null) {
                    interstitialAd.show(SelectionActivity.this);
                } else {
                    startActivity(songsIntent);
                }
            }
        });

        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                songsSelected = false ;
                if (interstitialAd != null) {
                    interstitialAd.show(SelectionActivity.this);
                } else {
                    startActivity(messageIntent);
                }
            }
        });
    }
}
