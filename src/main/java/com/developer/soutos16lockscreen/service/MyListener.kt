package com.developer.soutos16lockscreen.service

/**
 * Single callback carrying a nullable font name; implementers must accept null.
 */
interface MyListener {
    fun setValue(fontName: String?)
}
