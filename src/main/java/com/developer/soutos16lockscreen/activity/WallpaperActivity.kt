/*
 * Lists wallpapers from API.create().getWallpapers() and, on a tap, saves the chosen picture as
 * the app's wallpaper before returning to MainActivity. The fetch runs on the io scheduler, is
 * delivered on the main thread, and prints its errors. Its subscription lives in
 * compositeDisposable and is cleared in onDestroy. onWallClick passes wallModel.Picture to Glide,
 * which loads it as a Bitmap asynchronously. The bitmap is written into
 * MainActivity.wallpaperShared under "wallpaper" only once Glide has it, and only after that write
 * does this screen start MainActivity and finish.
 */
package com.developer.soutos16lockscreen.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Base64

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.developer.soutos16lockscreen.R
import com.developer.soutos16lockscreen.adapter.WallAdapter
import com.developer.soutos16lockscreen.model.netModel.NetWallModel
import com.pritenex.applewatch.applewatchsystemmanager.Api.API

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream

class WallpaperActivity : AppCompatActivity(), WallAdapter.ListenerWall {

    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper)
        val recyclerView = findViewById<RecyclerView>(R.id.wall_reccycler)
        recyclerView.layoutManager = LinearLayoutManager(this)
        compositeDisposable.add(API.create().getWallpapers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list -> recyclerView.adapter = WallAdapter(ArrayList(list), this) },
                { e -> println("error is ${e.localizedMessage}") }))
    }

    /**
     * The picture is kept as Base64, the form decodeBase64 reads back.
     */
    override fun onWallClick(wallModel: NetWallModel) {
        // The tap returns at once; nothing is stored and the screen stays open until Glide calls
        // onResourceReady.
        Glide.with(this).asBitmap().load(wallModel.Picture).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val baos = ByteArrayOutputStream()
                // PNG is lossless, so the quality argument 100 has no effect and the stored bytes
                // decode back to the same pixels; the Base64 string grows with the picture's size.
                resource.compress(Bitmap.CompressFormat.PNG, 100, baos)
                // commit() writes synchronously, so the new value is already stored when
                // MainActivity is started and reads it.
                MainActivity.wallpaperShared.edit()
                    .putString("wallpaper", Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)).commit()
                startActivity(Intent(this@WallpaperActivity, MainActivity::class.java))
                finish()
            }

            // No reference to the bitmap is kept after onResourceReady, so there is nothing to
            // release when Glide clears the target.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onBackPressed() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
