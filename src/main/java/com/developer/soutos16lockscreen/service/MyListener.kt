package com.developer.soutos16lockscreen.service

/**
 * Single callback carrying the nullable package name of a posted notification; implementers must
 * accept null.
 */
interface MyListener {
    fun setValue(packageName: String?)
}
