/*
 * Sells the one-time in-app product "pro" and records the licence once it is bought. onCreate
 * shows whether a licence is already stored, builds the billing client with a purchase listener,
 * then connects; after a successful connection getProducts looks up the product and wires the
 * purchase button to launchPurchaseFlow. Purchases sent to the listener go to verifyPayment, which
 * acknowledges them and then stores the licence in LisansDb and in MainActivity's shared
 * preferences. The button has no click handler until the product lookup succeeds.
 */
package com.developer.soutos16lockscreen.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.developer.soutos16lockscreen.R
import com.developer.soutos16lockscreen.helper.LisansDb

class GetProActivity : AppCompatActivity() {
    /**
     * Null until onCreate builds it; every later method dereferences it with !!, so none of them
     * may run before onCreate.
     */
    private var billingClient: BillingClient? = null
    private lateinit var lisansDb: LisansDb

    override fun onCreate(savedInstanceState: Bundle?) {
        // Forces light mode and lets the window extend under the system bars before the superclass
        // sets up the activity.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_pro)

        lisansDb = LisansDb(applicationContext)

        // Only the paid case changes the status text; otherwise the layout's own text stays.
        if(lisansDb.lisans){
            findViewById<TextView>(R.id.purchase_status).text = "Purchase Info: Paid Off"
        }

        billingClient = BillingClient.newBuilder(applicationContext)
            .setListener { billingResult, list ->
                if (billingResult.responseCode == 0 && list != null) {
                    for (purchase in list) {
                        if (purchase != null) {
                            verifyPayment(purchase)
                        }
                    }
                }
            }
            .enablePendingPurchases()
            .build()
        connectGooglePlayBilling()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Opens MainActivity explicitly and finishes this activity, so it does not stay on the
        // back stack.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    fun verifyPayment(purchase: Purchase) {
        // State 1 is PurchaseState.PURCHASED; pending purchases and ones already acknowledged are
        // skipped, so a repeated delivery is not acknowledged twice.
        if (purchase.purchaseState == 1 && !purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // The licence is saved only after Play reports a successful acknowledgement; on any
            // other response code nothing is stored.
            billingClient!!.acknowledgePurchase(params) { billingResult ->
                if (billingResult.responseCode == 0) {
                    lisansDb.lisans = true
                    // The shared flag holds the inverse of the licence state
                    MainActivity.getProShared.edit().putBoolean("getProShared", !lisansDb.lisans).commit()
                }
            }
        }
    }

    fun connectGooglePlayBilling() {
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // Reconnects as soon as the service drops, reusing the same flow, so each
                // successful reconnection runs the product lookup again.
                connectGooglePlayBilling()
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == 0) {
                    Log.d("RemovedAd", "Connected 0")
                    getProducts()
                }
            }
        })
    }

    fun getProducts() {
        val list: MutableList<String> = ArrayList()
        list.add("pro")
        val builder = SkuDetailsParams.newBuilder()
        // Requests details for the single product "pro" as an in-app (one-time) type.
        builder.setSkusList(list).setType("inapp")
        billingClient!!.querySkuDetailsAsync(builder.build()) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == 0 && skuDetailsList != null) {
                Log.d("remove", "$skuDetailsList")
                for (details in skuDetailsList) {
                    // Each match sets the button's click listener again, so the last matching
                    // details object is the one used.
                    if (details.sku == "pro") {
                        val button = findViewById<Button>(R.id.purchase_button)!!
                        button.setOnClickListener {
                            launchPurchaseFlow(details)
                        }
                    }
                }
            }
        }
    }

    /**
     * skuDetails must be non-null; the purchase result arrives later in the listener set in
     * onCreate, not here.
     */
    fun launchPurchaseFlow(skuDetails: SkuDetails?) {
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails!!)
            .build()
        billingClient!!.launchBillingFlow(this, params)
    }

    companion object {

    }
}
