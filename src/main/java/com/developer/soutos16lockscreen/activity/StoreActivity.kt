/*
 * Lists store items from API.create().getData() and opens a tapped item's link in whatever app
 * handles an ACTION_VIEW of that URI. The request runs on the io scheduler and its result arrives
 * on the main thread. There the adapter is built from a copy of the list, with this activity as
 * its click listener. Errors are only printed, so a failed load leaves an empty list. The
 * subscription is held in compositeDisposable and cleared in onDestroy, so a late result is not
 * delivered to a destroyed screen. Back goes to MainActivity.
 */
package com.developer.soutos16lockscreen.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.developer.soutos16lockscreen.R
import com.developer.soutos16lockscreen.model.StoreModel
import com.developer.soutos16lockscreen.receiver.StoreRecycler
import com.pritenex.applewatch.applewatchsystemmanager.Api.API

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class StoreActivity : AppCompatActivity(), StoreRecycler.Listener {

    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        compositeDisposable.add(API.create().getData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list -> recyclerView.adapter = StoreRecycler(ArrayList(list), this) },
                { e -> println("error is ${e.localizedMessage}") }))
    }

    override fun onItemClickListener(storeModel: StoreModel) {
        // If no installed app can view the link, startActivity throws ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeModel.link)))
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
