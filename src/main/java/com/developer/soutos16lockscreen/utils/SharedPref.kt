/*
 * Persists a single is-locking boolean in private SharedPreferences, using the same string
 * resource as both the file name and the key.
 */
package com.developer.soutos16lockscreen.utils

import android.content.Context
import android.content.SharedPreferences
import com.developer.soutos16lockscreen.R

class SharedPref(context: Context) {

    private val mContext = context
    private val prefs: SharedPreferences =
        context.getSharedPreferences(mContext.getString(R.string.is_locking), Context.MODE_PRIVATE)

    fun getIsLocking(): Boolean {
        // Returns false until a value has been stored.
        return prefs.getBoolean(mContext.getString(R.string.is_locking), false)
    }

    fun setIsLocking(b: Boolean?) {
        // apply writes in the background, and passing null throws before anything is saved.
        prefs.edit().putBoolean(mContext.getString(R.string.is_locking), b!!).apply()
    }

}
