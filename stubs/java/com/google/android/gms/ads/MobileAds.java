// Stand-in for Google Mobile Ads' MobileAds (no ad server here): initialising finishes at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdLoadCallback.MAIN.post(() -> listener.onInitializationComplete(null));
    }
}
