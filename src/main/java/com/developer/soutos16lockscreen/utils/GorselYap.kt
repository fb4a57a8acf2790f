package com.developer.soutos16lockscreen.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.developer.soutos16lockscreen.R

//with drawable


fun ImageView.gorselYap(img: Int) {
    // These options are built but never passed to Glide here, so no placeholder or error image
    // applies.
    var options = RequestOptions().placeholder(R.color.white).error(R.color.white)
    Glide
        .with(this.context)
        .load(img)
        .into(this)
}
