/*
 * Holds at most one preloaded app-open ad and hands it out once. loadAd starts a request only when
 * none is pending and none is held, so repeated calls never stack requests. showAdIfAvailable has
 * two outcomes. With no ad ready, it reports completion at once. Otherwise it shows the held ad
 * and reports completion when the ad is dismissed or fails to show. In each of these three paths
 * it then calls loadAd to prepare a replacement.
 */
package com.developer.soutos16lockscreen.helper

import android.app.Activity
import android.app.Application

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Keeps one app-open ad loaded; showAdIfAvailable shows it and loads the next.
 */
class MyApplication : Application() {

    private var appOpenAd: AppOpenAd? = null
    /**
     * True from the start of a request until its load callback; together with appOpenAd it keeps
     * loadAd from overlapping requests.
     */
    private var isLoadingAd = false

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    private fun loadAd() {
        if (isLoadingAd || appOpenAd != null) return
        isLoadingAd = true
        AppOpenAd.load(this, "ca-app-pub-0000000000000000/0000000000", AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    isLoadingAd = false
                }
            })
    }

    fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
        val ad = appOpenAd
        if (ad == null) {
            onShowAdCompleteListener.onShowAdComplete()
            loadAd()
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                onShowAdCompleteListener.onShowAdComplete()
                loadAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                onShowAdCompleteListener.onShowAdComplete()
                loadAd()
            }
        })
        // Cleared before show, so this ad object cannot be handed out again, and so the loadAd
        // calls in the callbacks see no held ad and fetch a new one.
        appOpenAd = null
        ad.show(activity)
    }
}
