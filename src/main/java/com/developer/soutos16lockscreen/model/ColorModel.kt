/*
 * Holds one mutable color string; equality and hashing compare only it.
 */
package com.developer.soutos16lockscreen.model

data class ColorModel(
    var color: String
)
