/*
 * Pairs a title string with an Int image value; both are mutable and both count for equality.
 */
package com.developer.soutos16lockscreen.model

data class SettingsModel(
    var title: String,
    var drawableImg: Int
)
