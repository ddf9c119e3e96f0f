/*
 * Shows messages in a ViewPager with a share button, a banner ad and an interstitial ad on
 * leaving. Messages come from SongStore in one open/close pass and feed MessagePagerAdapter.
 * Scrolling keeps shareText set to the message of the page being displayed. The share button sends
 * that text plus a store link through the system chooser. Back press shows a loaded interstitial,
 * and its callbacks call onBackPressed again with the field cleared so the normal back handling
 * runs. Failed interstitial loads retry after 30 seconds.
 */
package com.priravo.deshbhakti_song;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.priravo.deshbhakti_song.adapter.MessagePagerAdapter;
import com.priravo.deshbhakti_song.database.SongStore;

import java.util.ArrayList;

public class ViewPagerActivityMsg extends AppCompatActivity {

    ViewPager viewPager ;
    /**
     * Text of the message last reported by onPageScrolled. It is null until that callback first
     * sets it, and the share button reads it.
     */
    String shareText;
    int position;
    ArrayList<String> messages = new ArrayList<>() ;
    MessagePagerAdapter pagerAdapter;
    SongStore songStore;
    Button shareButton;

    AdRequest adRequest;
    AdView adView ;
    private InterstitialAd interstitialAd;

    private void loadInterstitialAd() {

        InterstitialAd.load(this,getString(R.string.ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;

                        // The retry is delayed 30000 ms on the banner view's queue, and the banner
                        // is requested again right away.
                        adView.postDelayed(ViewPagerActivityMsg.this::loadInterstitialAd, 30000);

                        AdRequest bannerRequest = new AdRequest.Builder().build();
                        adView.loadAd(bannerRequest);
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                interstitialAd = null;
                                // The field is null again, so this call goes to the normal back
                                // handling rather than re-showing the ad. A fresh ad is loaded
                                // afterwards.
                                ViewPagerActivityMsg.this.onBackPressed();
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                interstitialAd = null;
                                // Runs the normal back handling as soon as the ad appears, since
                                // the field is already cleared.
                                ViewPagerActivityMsg.this.onBackPressed();
                            }
                        });

                    }
                }
        );
    }

    @Override
    public void onBackPressed() {

        // While an ad is loaded, back only shows it. Leaving the screen then happens through the
        // ad's callbacks.
        if (interstitialAd != null) {
            interstitialAd.show(ViewPagerActivityMsg.this);
        } else {
            super.onBackPressed();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager_msg);

        adView = findViewById(R.id.adView);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerRequest);

        // Must exist before loadInterstitialAd runs, because every load and retry passes this
        // request.
        adRequest = new AdRequest.Builder().build();

        loadInterstitialAd();

        shareButton = findViewById(R.id.btn_share) ;
        viewPager = findViewById(R.id.pager);

        // SelectionActivity starts this screen with no extras, so this falls back to 0, the first
        // message.
        position = getIntent().getIntExtra("Position",0);

        songStore = SongStore.getInstance(this.getApplicationContext());

        songStore.open();
        messages = songStore.getMessages();
        songStore.close();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Keeps only the first displayed page's message, so during a swipe shareText
                // follows the page at the left edge. A new banner is requested on each call.
                shareText = messages.get(position);

                AdRequest bannerRequest = new AdRequest.Builder().build();
                adView.loadAd(bannerRequest);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });

        pagerAdapter = new MessagePagerAdapter(this, messages) ;
        viewPager.setAdapter(pagerAdapter);
        // Set after the adapter so the index refers to existing pages.
        viewPager.setCurrentItem(position);


        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Same fade as the song pager: a page a quarter off (±0.25) gets |0.25 − 1| = 0.75
                // opacity, and a page a full width away gets 0.
                float normalizedposition = Math.abs(Math.abs(position) - 1);
                page.setAlpha(normalizedposition);
            }
        });

        // Appended after the message when shared. The link is built from this app's package name.
        String appLink = "\n\nDownload App -\n" +
                "देशभक्ति गीत और सन्देश\nhttps://play.google.com/store/apps/details?id="+getPackageName();


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // ACTION_SEND with type text/plain carries the message and link as EXTRA_TEXT. The
                // chooser lists apps that accept it under the given title.
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText+appLink);
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share Text to...");

                startActivity(shareIntent);
            }
        });



    }
}
