/*
 * Extension that has Glide load an image URL into this ImageView.
 */
package com.developer.soutos16lockscreen.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.developer.soutos16lockscreen.R

//with url


fun ImageView.urlToImg(url: String) {
    // White is shown while the image loads and also if the load fails, because these options are
    // set as defaults before load.
    var options = RequestOptions().placeholder(R.color.white).error(R.color.white)
    Glide
        .with(this.context)
        .setDefaultRequestOptions(options)
        .load(url)
        .into(this)
}
