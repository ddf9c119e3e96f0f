/*
 * Shows song pages in a ViewPager, starting at the index given in the Position extra. The current
 * title appears in the toolbar, with a banner ad on screen and an interstitial ad on leaving.
 * Titles and lyrics are read from SongStore in one open/close pass and given to
 * SingleItemPagerAdapter. Back press shows the interstitial when one is loaded. The ad's callbacks
 * then call onBackPressed again with the field cleared, so it falls through to the normal back
 * handling. Failed interstitial loads retry after 30 seconds.
 */
package com.priravo.deshbhakti_song;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.priravo.deshbhakti_song.adapter.SingleItemPagerAdapter;
import com.priravo.deshbhakti_song.database.SongStore;

import java.util.ArrayList;

public class ViewPagerActivity extends AppCompatActivity {

    ViewPager viewPager ;
    TextView titleView;
    int position;
    /**
     * Both lists are replaced in onCreate by the lists from SongStore. Entry i of titles is the
     * toolbar text for page i.
     */
    ArrayList<String> titles = new ArrayList<>() ;
    ArrayList<String> lyrics = new ArrayList<>() ;
    SingleItemPagerAdapter pagerAdapter;

    SongStore songStore;

    AdRequest adRequest;
    AdView adView ;
    private InterstitialAd interstitialAd;

    private void loadInterstitialAd() {

        InterstitialAd.load(this,getString(R.string.ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;

                        // The delayed retry rides on the banner view's queue. The banner is also
                        // reloaded right away.
                        adView.postDelayed(ViewPagerActivity.this::loadInterstitialAd, 30000);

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
                                // The field is already null here, so onBackPressed takes the super
                                // path instead of showing the ad again. The next ad is then
                                // loaded.
                                ViewPagerActivity.this.onBackPressed();
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                interstitialAd = null;
                                // With the field cleared, this runs the normal back handling while
                                // the ad is still on screen.
                                ViewPagerActivity.this.onBackPressed();
                            }
                        });

                    }
                }
        );
    }

    @Override
    public void onBackPressed() {

        // The ad reference acts as the gate. While an ad is loaded, back shows it, and leaving
        // happens from the ad's callbacks.
        if (interstitialAd != null) {
            interstitialAd.show(ViewPagerActivity.this);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);

        adView = findViewById(R.id.adView);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerRequest);

        // Built before loadInterstitialAd, which passes it to every load and retry.
        adRequest = new AdRequest.Builder().build();

        loadInterstitialAd();

        titleView = findViewById(R.id.toolbar_title);
        viewPager = findViewById(R.id.pager);

        getIntent().getStringExtra("Title");
        // Defaults to 0, the first page, when the extra is missing.
        position = getIntent().getIntExtra("Position",0);

        songStore = SongStore.getInstance(this.getApplicationContext());

        songStore.open();
        titles = songStore.getTitles();
        lyrics = songStore.getLyrics();
        songStore.close();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires repeatedly during a swipe with the index of the first page
                // being displayed. The title follows that page, and a new banner is requested on
                // each call.
                titleView.setText(titles.get(position));
                titleView.setGravity(Gravity.CENTER);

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

        pagerAdapter = new SingleItemPagerAdapter(this, titles , lyrics) ;
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter because the index needs an adapter with pages to select.
        viewPager.setCurrentItem(position);


        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Opacity is |(|position| − 1)|. A centred page (0) gets 1, a page half off (±0.5)
                // gets 0.5, and a page one width away (±1) gets 0.
                float normalizedposition = Math.abs(Math.abs(position) - 1);
                page.setAlpha(normalizedposition);
            }
        });

    }
}
