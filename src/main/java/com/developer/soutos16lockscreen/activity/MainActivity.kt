/*
 * Serves as the app's launcher screen: it starts MyService, sets up a rewarded interstitial ad,
 * opens the SharedPreferences files that other screens reach through the companion object, and
 * lists the settings rows through SettingsAdapter. A row click comes back through
 * onItemClickListener. For most rows that method calls showAdmobAds, shows a progress dialog,
 * starts the target activity and finishes this one. Ad state is shared between the two load
 * callbacks, onUserEarnedReward and showAdmobAds through mrewardedInterstitialAd and
 * isUserWatchFullAd. onCreate must run before any companion lateinit field is read.
 */
package com.developer.soutos16lockscreen.activity

import android.content.Context
import android.content.Intent
import android.app.ProgressDialog
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.developer.soutos16lockscreen.R
import com.developer.soutos16lockscreen.adapter.SettingsAdapter
import com.developer.soutos16lockscreen.helper.LisansDb
import com.developer.soutos16lockscreen.model.SettingsModel
import com.developer.soutos16lockscreen.service.MyService
import com.developer.soutos16lockscreen.utils.SettingsData
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Implements SettingsAdapter.Listener to receive row clicks, and OnUserEarnedRewardListener so it
 * can pass itself as the reward listener in show(this, this).
 */
class MainActivity : AppCompatActivity(), SettingsAdapter.Listener, OnUserEarnedRewardListener {


    /**
     * Holds the ad ready to show. It stays null until a load succeeds and goes back to null after
     * dismissal or a show failure. showAdmobAds uses a safe call, so a null value means no ad
     * appears.
     */
    var mrewardedInterstitialAd: RewardedInterstitialAd? = null
    /**
     * Set only by onUserEarnedReward and read on dismissal to decide whether to show the "watch
     * the full ad" toast.
     */
    var isUserWatchFullAd = false
    /**
     * Runs a task whose only job is to post the ad show to the main thread, because show must run
     * there. It is shut down in onDestroy.
     */
    var executor: ExecutorService = Executors.newSingleThreadExecutor()
    var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Assigned in onCreate before its one use, which computes getProShared.
     */
    lateinit var lisansDb: LisansDb
    /**
     * Keeps the dialog shown during navigation so onDestroy can dismiss it.
     */
    var progressDialog: ProgressDialog? = null

    /**
     * Static state shared by the whole process. Every lateinit here is assigned in
     * MainActivity.onCreate, so reading one before that throws
     * UninitializedPropertyAccessException. Each preference object is a separate file named after
     * its field, except cryptoUrlSave, which uses "cryptoName".
     */
    companion object {
        var GameID = "0000000"
        var ADID: String = "Rewarded_Android"
        var TestMode = true
        var adCounter = 1
        var savedTime = 0L
        lateinit var getProShared: SharedPreferences
        lateinit var cryptoUrlSave: SharedPreferences
        lateinit var colorShared: SharedPreferences
        lateinit var fontShared: SharedPreferences
        lateinit var wallpaperShared: SharedPreferences
        lateinit var adShared: SharedPreferences
        lateinit var admobShared: SharedPreferences
        lateinit var savedTimeShared: SharedPreferences
        lateinit var firstAdShared: SharedPreferences
        lateinit var centerWidget1X: SharedPreferences
        lateinit var centerWidget1Y: SharedPreferences
        lateinit var centerWidget2X: SharedPreferences
        lateinit var centerWidget2Y: SharedPreferences
        lateinit var centerWidget3X: SharedPreferences
        lateinit var centerWidget3Y: SharedPreferences
        lateinit var centerWidget4X: SharedPreferences
        lateinit var centerWidget4Y: SharedPreferences
        lateinit var centerWidget5X: SharedPreferences
        lateinit var centerWidget5Y: SharedPreferences
        lateinit var centerWidget6X: SharedPreferences
        lateinit var centerWidget6Y: SharedPreferences
        lateinit var centerWidget7X: SharedPreferences
        lateinit var centerWidget7Y: SharedPreferences
        lateinit var centerWidget8X: SharedPreferences
        lateinit var centerWidget8Y: SharedPreferences
        lateinit var centerWidget1Visibilty: SharedPreferences
        lateinit var centerWidget2Visibilty: SharedPreferences
        lateinit var centerWidget3Visibilty: SharedPreferences
        lateinit var centerWidget4Visibilty: SharedPreferences
        lateinit var centerWidget5Visibilty: SharedPreferences
        lateinit var centerWidget6Visibilty: SharedPreferences
        lateinit var centerWidget7Visibilty: SharedPreferences
        lateinit var centerWidget8Visibilty: SharedPreferences
    }

    /**
     * A second single-thread executor and main-thread handler pair, also shut down in onDestroy.
     */
    var executor2: ExecutorService = Executors.newSingleThreadExecutor()
    var handler2: Handler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the activity is created with the non-night
        // configuration, with no later recreation.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Window flags are set before setContentView so the first layout already extends under the
        // status bar.
        transparentStatusBar()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // From API 26 a service started this way must be a foreground service, and by platform
        // rule it must call startForeground soon after starting. Older versions use a plain
        // startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(Intent(this, MyService::class.java))
        } else {
            startService(Intent(this, MyService::class.java))
        }

        // loadAd runs only when SDK initialization completes, so clicks made before then find
        // mrewardedInterstitialAd null and show no ad.
        MobileAds.initialize(this) {
            loadAd()
        }

        // All preference fields are assigned here in one pass. They must be set before anything
        // reads them, including showAdmobAds, which reads getProShared and savedTimeShared.
        colorShared = this.getSharedPreferences("color", Context.MODE_PRIVATE)
        fontShared = this.getSharedPreferences("font", Context.MODE_PRIVATE)
        wallpaperShared = this.getSharedPreferences("wallpaper", Context.MODE_PRIVATE)
        adShared = this.getSharedPreferences("ad", Context.MODE_PRIVATE)
        admobShared = this.getSharedPreferences("admob", Context.MODE_PRIVATE)
        savedTimeShared = this.getSharedPreferences("savedTime", Context.MODE_PRIVATE)
        firstAdShared = this.getSharedPreferences("firstAd", Context.MODE_PRIVATE)
        centerWidget1X = this.getSharedPreferences("centerWidget1X", Context.MODE_PRIVATE)
        centerWidget1Y = this.getSharedPreferences("centerWidget1Y", Context.MODE_PRIVATE)
        centerWidget2X = this.getSharedPreferences("centerWidget2X", Context.MODE_PRIVATE)
        centerWidget2Y = this.getSharedPreferences("centerWidget2Y", Context.MODE_PRIVATE)
        centerWidget3X = this.getSharedPreferences("centerWidget3X", Context.MODE_PRIVATE)
        centerWidget3Y = this.getSharedPreferences("centerWidget3Y", Context.MODE_PRIVATE)
        centerWidget4X = this.getSharedPreferences("centerWidget4X", Context.MODE_PRIVATE)
        centerWidget4Y = this.getSharedPreferences("centerWidget4Y", Context.MODE_PRIVATE)
        centerWidget5X = this.getSharedPreferences("centerWidget5X", Context.MODE_PRIVATE)
        centerWidget5Y = this.getSharedPreferences("centerWidget5Y", Context.MODE_PRIVATE)
        centerWidget6X = this.getSharedPreferences("centerWidget6X", Context.MODE_PRIVATE)
        centerWidget6Y = this.getSharedPreferences("centerWidget6Y", Context.MODE_PRIVATE)
        centerWidget7X = this.getSharedPreferences("centerWidget7X", Context.MODE_PRIVATE)
        centerWidget7Y = this.getSharedPreferences("centerWidget7Y", Context.MODE_PRIVATE)
        centerWidget8X = this.getSharedPreferences("centerWidget8X", Context.MODE_PRIVATE)
        centerWidget8Y = this.getSharedPreferences("centerWidget8Y", Context.MODE_PRIVATE)
        centerWidget1Visibilty = this.getSharedPreferences("centerWidget1Visibilty", Context.MODE_PRIVATE)
        centerWidget2Visibilty = this.getSharedPreferences("centerWidget2Visibilty", Context.MODE_PRIVATE)
        centerWidget3Visibilty = this.getSharedPreferences("centerWidget3Visibilty", Context.MODE_PRIVATE)
        centerWidget4Visibilty = this.getSharedPreferences("centerWidget4Visibilty", Context.MODE_PRIVATE)
        centerWidget5Visibilty = this.getSharedPreferences("centerWidget5Visibilty", Context.MODE_PRIVATE)
        centerWidget6Visibilty = this.getSharedPreferences("centerWidget6Visibilty", Context.MODE_PRIVATE)
        centerWidget7Visibilty = this.getSharedPreferences("centerWidget7Visibilty", Context.MODE_PRIVATE)
        centerWidget8Visibilty = this.getSharedPreferences("centerWidget8Visibilty", Context.MODE_PRIVATE)
        cryptoUrlSave = this.getSharedPreferences("cryptoName", Context.MODE_PRIVATE)

        lisansDb = LisansDb(this)

        getProShared = this.getSharedPreferences("getProShared", Context.MODE_PRIVATE)
        // Stores the inverse of the licence check: getLisans() true writes false, and showAdmobAds
        // then skips ads. commit writes synchronously, so the value is on disk before any click
        // can read it.
        getProShared.edit().putBoolean("getProShared", !lisansDb.getLisans()).commit()
        // Debug output of the stored counter, which prints 0 when the key is absent.
        println("Ad counter"+ adShared.getInt("ad", 0).toString())

        findViewById<RecyclerView>(R.id.settings_recyclerview).layoutManager =
            LinearLayoutManager(this)

        // The adapter gets the static settings list and this activity as its click listener.
        findViewById<RecyclerView>(R.id.settings_recyclerview).adapter =
            SettingsAdapter(SettingsData.settingsArray, this)
    }
    /**
     * Requests a rewarded interstitial. On success it stores the ad and attaches the full-screen
     * callback. On failure it leaves the field null. In this class it is called only from the SDK
     * initialization callback.
     */
    fun loadAd(){
        RewardedInterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000",
            AdRequest.Builder().build(), object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    mrewardedInterstitialAd = ad

                    mrewardedInterstitialAd?.fullScreenContentCallback = object :
                        FullScreenContentCallback() {
                        // If no reward was earned before the user closed the ad, a toast asks them
                        // to watch it all. The field is then cleared because a shown ad object
                        // cannot be shown again.
                        override fun onAdDismissedFullScreenContent() {
                            if (!isUserWatchFullAd) {
                                Toast.makeText(
                                    this@MainActivity,
                                    "    Please Watch The Full Ad!    ",
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }

                            mrewardedInterstitialAd = null
                        }

                        // A show failure also clears the field, so later calls to show do nothing
                        // until a new ad is stored.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            mrewardedInterstitialAd = null
                        }

                        override fun onAdShowedFullScreenContent() {

                        }

                        override fun onAdImpression() {

                        }

                        override fun onAdClicked() {
                        }
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mrewardedInterstitialAd = null

                }
            })
    }


    /**
     * Loads the same kind of ad without attaching a full-screen callback. An ad stored here is
     * therefore not cleared on dismissal and produces no toast.
     */
    private fun loadAd2(){

        RewardedInterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000",
            AdRequest.Builder().build(), object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    mrewardedInterstitialAd = ad
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mrewardedInterstitialAd = null
                    println("REKLAM YUKLENMED\u0130+$adError")
                }
            })
    }
    /**
     * Invoked by the ads SDK because this activity is the listener passed to show.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        isUserWatchFullAd = true
    }
    /**
     * Routes each click by exact, case-sensitive title match against the SettingsData entries. A
     * title that matches no branch does nothing. "Get Pro" and "Earn Coin" skip both the ad and
     * the progress dialog.
     */
    override fun onItemClickListener(settingsModel: SettingsModel) {
        if(settingsModel.title == "Lock Screen Customize"){
            showAdmobAds()
            // The dialog is shown on an activity that finishes immediately afterwards; onDestroy
            // dismisses it.
            progressDialog = ProgressDialog.show(this, "", "Loading. Please wait...", true)
            // The also block runs after startActivity returns, so this activity finishes and
            // pressing back in the target screen does not return here.
            startActivity(Intent(this, LockScreenCustomizeActivity::class.java)).also {
                finish()
            }
        }
        else if(settingsModel.title == "Wallpaper"){
            showAdmobAds()
            progressDialog = ProgressDialog.show(this, "", "Loading. Please wait...", true)
            startActivity(Intent(this, WallpaperActivity::class.java)).also {
                finish()
            }
        }
        else if(settingsModel.title == "Notifications"){

        }
        else if(settingsModel.title == "Apple Watch Widget"){
            showAdmobAds()
            progressDialog = ProgressDialog.show(this, "", "Loading. Please wait...", true)
            startActivity(Intent(this, StoreActivity::class.java)).also {
                finish()
            }
        }
        else if(settingsModel.title == "Permission"){
            showAdmobAds()
            progressDialog = ProgressDialog.show(this, "", "Loading. Please wait...", true)
            startActivity(Intent(this, SettingsActivity::class.java)).also {
                finish()
            }
        }
        else if(settingsModel.title == "How To Fix Lock Screen"){
            showAdmobAds()
            progressDialog = ProgressDialog.show(this, "", "Loading. Please wait...", true)
            startActivity(Intent(this, HowToFixActivity::class.java)).also {
                finish()
            }
        }
        else if(settingsModel.title == "Get Pro"){
            startActivity(Intent(this, GetProActivity::class.java)).also {
                finish()
            }
        }
        else if(settingsModel.title == "Earn Coin"){
            startActivity(Intent(this, CoinActivity::class.java)).also {
                finish()
            }
        }
    }
    // Non-pro users see the ad at most once every 50 seconds
    private fun showAdmobAds(){
        // A missing key defaults to true, meaning the user is treated as non-pro and ads are
        // allowed.
        if(getProShared.getBoolean("getProShared", true)) {
            val now = System.currentTimeMillis()
            // Example: with a stored value of 1,000,000 and a current time of 1,040,000, the
            // difference is 40,000 and no ad is shown. At 1,050,001 the difference is 50,001 and
            // the ad is shown. A difference of exactly 50,000 is still skipped because the test is
            // strictly greater. With no stored value the default 0 lets the first call through.
            if(now - savedTimeShared.getLong("savedTimeAdmob", 0) > 50_000) {
                // The timestamp is written before the show attempt, so the 50-second window is
                // used up even when no ad is loaded.
                savedTimeShared.edit().putLong("savedTimeAdmob", now).commit()
                println("TAG1 Reklam gosterildi ")
                executor2.execute {
                    handler2.post {
                    }
                }
                executor.execute {
                    handler.post {
                        // Runs on the main looper and passes this activity as both host and reward
                        // listener.
                        mrewardedInterstitialAd?.show(this, this)
                    }
                }
            }

        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog shown during navigation from outliving its window.
        // shutdown still lets queued tasks finish but accepts no new ones.
        progressDialog?.dismiss()
        executor.shutdown()
        executor2.shutdown()
    }

    /**
     * FLAG_LAYOUT_NO_LIMITS lets the window draw outside the normal screen bounds, so content sits
     * under the status bar. It is applied only from KitKat on.
     */
    fun transparentStatusBar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
    }
    /**
     * The default back handling runs first, then the whole task is moved behind other apps rather
     * than closed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        moveTaskToBack(true)
    }
}
