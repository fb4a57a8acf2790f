/*
 * Builds a Retrofit client for the crypto widget API, using Gson to convert responses and RxJava2
 * to return them as Single values. At construction it reads the saved crypto path from
 * MainActivity's preferences. cryptoServiceBuilder then sends a request for that path and returns
 * the result as a Single.
 */
package com.developer.soutos16lockscreen.service.network

import com.developer.soutos16lockscreen.activity.MainActivity
import com.developer.soutos16lockscreen.api.APICryptoWidget
import com.developer.soutos16lockscreen.model.cryptoModel.CryptoModel
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class CryptoService {
    /**
     * The JVM system property overrides the default base URL; Retrofit requires a base URL that
     * ends in a slash.
     */
    private val BASE_URL = System.getProperty("lockscreen.cryptoBaseUrl", "https://api.binance.com/")
    private var cryptoURL = ""
    var retrofit: APICryptoWidget

    init {
        // The path is read only once, so a later change to the saved value needs a new
        // CryptoService; if nothing is saved, the default "null" is used.
        val kriptoName = MainActivity.cryptoUrlSave.getString("cryptoNameSave", "null").toString()
        if (kriptoName != null) {
            cryptoURL = kriptoName
        }

        retrofit =
            Retrofit.Builder().baseUrl(BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(APICryptoWidget::class.java)
    }

    fun cryptoServiceBuilder() : Single<CryptoModel>{
        return retrofit.getCryptoData(cryptoURL)
    }
}
