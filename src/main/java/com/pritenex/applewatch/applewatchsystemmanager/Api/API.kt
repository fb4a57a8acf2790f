/*
 * Declares a Retrofit interface for two JSON files on a raw-file host, each parsed by Gson into a
 * list and returned as an RxJava 2 Observable. The companion's create() builds the client, and a
 * request goes out only when its Observable is subscribed.
 */
package com.pritenex.applewatch.applewatchsystemmanager.Api

import com.developer.soutos16lockscreen.model.StoreModel
import com.developer.soutos16lockscreen.model.netModel.NetWallModel

import io.reactivex.Observable

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

interface API{



    @GET("example-user/Play_Store_Picture/main/app2.json")
     fun getData(): Observable<List<StoreModel>>

    @GET("example-user/Play_Store_Picture/main/wallpaper.json")
    fun getWallpapers(): Observable<List<NetWallModel>>

    /**
     * Retrofit requires the base URL to end with '/', so a property value without one makes
     * baseUrl() throw.
     */
    companion object {
        // The raw-file host; the JVM system property lockscreen.rawBaseUrl points it elsewhere.
        fun create(): API = Retrofit.Builder()
            .baseUrl(System.getProperty("lockscreen.rawBaseUrl", "https://raw.githubusercontent.com/"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(API::class.java)
    }

}
