/*
 * Robolectric shadows that replace the static InterstitialAd.load, picked per test through
 * @Config(shadows = ...). NoFill counts every load and reports a load failure at once. FailsToShow
 * delivers an ad at once, and that ad's show only reports a show failure to the callback set on
 * it. Between them, the tests cover an ad that never arrives and one that arrives but cannot be
 * displayed.
 */
package com.priravo.deshbhakti_song;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class InterstitialAdShadows {

    @Implements(InterstitialAd.class)
    public static class NoFill {
        /**
         * Static, so the count carries over between tests. A test must reset it to 0 before
         * counting.
         */
        static int loads;

        @Implementation
        protected static void load(Context context, String adUnitId, AdRequest adRequest,
                InterstitialAdLoadCallback loadCallback) {
            loads++;
            loadCallback.onAdFailedToLoad(new LoadAdError());
        }
    }

    @Implements(InterstitialAd.class)
    public static class FailsToShow {

        @Implementation
        protected static void load(Context context, String adUnitId, AdRequest adRequest,
                InterstitialAdLoadCallback loadCallback) {
            loadCallback.onAdLoaded(new InterstitialAd() {
                FullScreenContentCallback contentCallback;

                @Override
                public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                    contentCallback = callback;
                }

                @Override
                public void show(Activity activity) {
                    // Requires setFullScreenContentCallback to have been called first, since
                    // contentCallback is null until then. The shown and dismissed callbacks are
                    // never called.
                    contentCallback.onAdFailedToShowFullScreenContent(new AdError());
                }
            });
        }
    }
}
