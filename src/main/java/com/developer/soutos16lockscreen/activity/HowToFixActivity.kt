/*
 * Shows a static help layout. Back does not simply close this screen: it starts MainActivity and
 * then finishes, so the user lands on a fresh menu.
 */
package com.developer.soutos16lockscreen.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.developer.soutos16lockscreen.R

class HowToFixActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_to_fix)
    }

    override fun onBackPressed() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
