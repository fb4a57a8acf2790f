/*
 * Serves as the launch screen. It starts a Play Billing connection that records in LisansDb
 * whether a "pro" in-app purchase is owned, and it stores the "check" preferences in a companion
 * field that SettingsActivity also uses. After a three-second delay it pings a host. It then
 * routes to MainActivity when the setup flag is set or to SettingsActivity when it is not, or
 * shows a retry dialog when the ping fails. At that point it also starts a five-second countdown
 * that ends by asking MyApplication to show an ad, and onDestroy cancels both the pending task and
 * the timer.
 */
package com.developer.soutos16lockscreen.activity

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.developer.soutos16lockscreen.R
import com.developer.soutos16lockscreen.helper.LisansDb
import com.developer.soutos16lockscreen.helper.MyApplication

/*
*
* @COUNTER_TIME : the time of the countdown timer to finish, in seconds.
* Note : must be Kotlin-Long type.
* */
private const val COUNTER_TIME = 5L

/*
* @LOG_TAG : use it to debug.
*/
private const val LOG_TAG = "SplashActivity"

class SplashActivity : AppCompatActivity() {
    var billingClient: BillingClient? = null
    lateinit var lisansDb: LisansDb
    /**
     * Whole seconds left, rounded up; for example 4300 ms gives 4 + 1 = 5. It is set to zero when
     * the countdown finishes.
     */
    private var secondsRemaining: Long = 0
    private val handler = Handler(Looper.getMainLooper())
    private var timer: CountDownTimer? = null

    companion object {
        /**
         * Assigned in onCreate; reading it before a SplashActivity has been created in the process
         * throws UninitializedPropertyAccessException.
         */
        lateinit var sharedCheck: SharedPreferences
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        lisansDb = LisansDb(this)
        checkProducts()
        sharedCheck = this.getSharedPreferences("check", MODE_PRIVATE)
        // The splash stays up three seconds without blocking the main thread.
        handler.postDelayed({
            activityNavigateFunc()
            createTimer(COUNTER_TIME)
        }, 3000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback, so the delayed navigation never runs
        // against a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        timer?.cancel()
    }

    fun isNetworkAvailbale(): Boolean {
        var available = false
        try {
            // Runs one ping and blocks the calling thread, here the main thread, until it exits.
            // Exit code 0 means a reply arrived. The host comes from the "lockscreen.pingHost"
            // system property, with a fallback default, and any exception leaves the result false.
            if (Runtime.getRuntime().exec("ping -c 1 " + System.getProperty("lockscreen.pingHost", "www.google.com")).waitFor() == 0) {
                available = true
            }
        } catch (e: Exception) {
        }
        return available
    }

    fun showNetworkDialogFunc() {
        // The dialog cannot be cancelled, so the user must choose: Retry runs the routing again,
        // including a new ping, and Close ends the activity.
        AlertDialog.Builder(this).setCancelable(false)
            .setMessage("Please Check Internet Connection")
            .setPositiveButton("Retry") { dialog, which -> activityNavigateFunc() }
            .setNegativeButton("Close") { dialog, which -> finish() }
            .show()
    }

    fun activityNavigateFunc() {
        // Both destinations need the ping to succeed; the stored flag only decides which screen
        // opens.
        if (sharedCheck.getBoolean("check", false)) {
            if (isNetworkAvailbale()) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                showNetworkDialogFunc()
            }
        } else if (isNetworkAvailbale()) {
            startActivity(Intent(this, SettingsActivity::class.java))
            finish()
        } else {
            showNetworkDialogFunc()
        }
    }

    fun checkProducts() {
        // The purchase listener is empty because this screen starts no purchase flow; it only
        // reads existing purchases.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases()
            .setListener { billingResult, purchases -> }
            .build()
        val finalBillingClient = billingClient as BillingClient
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // An empty purchase list clears the licence. Otherwise the licence is set true
                    // when the first SKU of a purchase is "pro" and its state is PURCHASED. A
                    // non-empty list with no such match leaves the stored licence unchanged.
                    finalBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { result, list ->
                        Log.d("TestRed", "" + list)
                        if (list.size == 0) {
                            lisansDb.setLisans(false)
                        } else {
                            for (purchase in list) {
                                if (purchase.skus[0] == "pro" &&
                                    purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                                ) {
                                    Log.d("TestRed", "${purchase.skus} Product found")
                                    lisansDb.setLisans(true)
                                }
                            }
                        }
                    }
                }
            }

            // Nothing reconnects after a disconnect, so the licence is not refreshed until the
            // next launch.
            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun createTimer(seconds: Long) {
        // The total is seconds × 1000 ms with a 1000 ms tick, so COUNTER_TIME 5 gives 5000 ms and
        // about five ticks.
        val countDownTimer: CountDownTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                secondsRemaining = millisUntilFinished / 1000 + 1
            }

            override fun onFinish() {
                secondsRemaining = 0
                // as? yields null if the application object is not a MyApplication; then the
                // failure is logged and no ad is requested.
                val application = application as? MyApplication
                if (application == null) {
                    Log.e(LOG_TAG, "Failed to cast application to MyApplication.")
                    return
                }
                application.showAdIfAvailable(
                    this@SplashActivity,
                    object : MyApplication.OnShowAdCompleteListener {
                        // The completion callback is empty, so nothing follows the ad from this
                        // screen.
                        override fun onShowAdComplete() {}
                    })
            }
        }
        countDownTimer.start()
        timer = countDownTimer
    }
}
