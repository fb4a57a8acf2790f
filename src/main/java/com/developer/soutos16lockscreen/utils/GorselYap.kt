/*
 * Extension that has Glide load a drawable resource id into this ImageView.
 */
package com.developer.soutos16lockscreen.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

//with drawable


fun ImageView.gorselYap(img: Int) {
    Glide
        .with(this.context)
        .load(img)
        .into(this)
}
