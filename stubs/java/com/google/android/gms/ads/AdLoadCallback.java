// Stand-in for Google Mobile Ads' AdLoadCallback. With no ad server here a load always delivers
// an ad with nothing in it, on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError adError) {}

    /** Shows an empty ad: reports it shown, then dismissed, and gives no reward. */
    public static void showEmpty(FullScreenContentCallback callback) {
        if (callback != null) {
            MAIN.post(() -> {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
                callback.onAdDismissedFullScreenContent();
            });
        }
    }

    public static <AdT> void deliver(AdT ad, AdLoadCallback<AdT> callback) {
        MAIN.post(() -> callback.onAdLoaded(ad));
    }
}
