/*
 * Shows the coin screen with its window allowed to extend beyond the screen limits. The layout
 * flag is applied before the superclass creates the activity and sets the content view.
 */
package com.developer.soutos16lockscreen.activity

import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.developer.soutos16lockscreen.R

class CoinActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        transparentStatusBar()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coin)
    }
    /**
     * Applied only on KitKat and later; older versions keep the default window layout.
     */
    fun transparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
    }
}
