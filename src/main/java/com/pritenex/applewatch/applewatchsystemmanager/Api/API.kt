package com.pritenex.applewatch.applewatchsystemmanager.Api

import com.developer.soutos16lockscreen.model.StoreModel

import io.reactivex.Observable

import retrofit2.http.GET

/**
 * Retrofit endpoint; the relative path resolves against the client's base URL.
 */
interface API{



    @GET("example-user/Play_Store_Picture/main/app2.json")
     fun getData(): Observable<List<StoreModel>>

}
