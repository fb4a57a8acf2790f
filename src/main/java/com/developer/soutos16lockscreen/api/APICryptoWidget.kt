package com.developer.soutos16lockscreen.api

import com.developer.soutos16lockscreen.model.cryptoModel.CryptoModel

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Price endpoint; the relative URL (e.g. api/v3/ticker/price?symbol=BTCUSDT) resolves against the
 * client's base URL.
 */
interface APICryptoWidget {

    @GET
    fun getCryptoData(@Url url: String): Single<CryptoModel>

}
