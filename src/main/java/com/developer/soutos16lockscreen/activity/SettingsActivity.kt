/*
 * Runs the permission setup screen. Each of three switches mirrors a boolean kept in its own
 * preferences file. Turning a switch on opens a system settings page or a runtime permission
 * request, and the outcome is written back to that file. The overlay result is recorded in
 * onActivityResult and the camera result in onRequestPermissionsResult, while the notification
 * flag is written as soon as its settings page opens. The continue button opens MainActivity only
 * once the required flags are true, and then sets "check" in SplashActivity's shared preferences
 * so later launches skip this screen; that field must already have been assigned by
 * SplashActivity.
 */
package com.developer.soutos16lockscreen.activity

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.Switch
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView

import com.developer.soutos16lockscreen.R
import com.developer.soutos16lockscreen.activity.SplashActivity.Companion.sharedCheck
import com.developer.soutos16lockscreen.receiver.AdminReceiver

class SettingsActivity : AppCompatActivity() {
    private var RESULT_ENABLE = 11
    private lateinit var devicePolicyManager: DevicePolicyManager
    private lateinit var compName: ComponentName
    private lateinit var deviceShared: SharedPreferences
    private lateinit var overlayShared: SharedPreferences
    private lateinit var notiShared: SharedPreferences
    private lateinit var cameraShared: SharedPreferences
    private var myNotiPermisson: Boolean = false
    private var intentLS: Intent? = null
    /**
     * Request code matched in onRequestPermissionsResult to pick out the camera request.
     */
    private val MY_CAMERA_REQUEST_CODE = 200

    override fun onCreate(savedInstanceState: Bundle?) {
        // Forces light mode before super.onCreate so the layout inflates with day resources.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decor, under the system
            // bars.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        devicePolicyManager = getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        compName = ComponentName(this, AdminReceiver::class.java)
        // Each flag lives in its own private file, under a key with the same name as the file.
        deviceShared = this.getSharedPreferences("deviceShared", MODE_PRIVATE)
        overlayShared = this.getSharedPreferences("overlayShared", MODE_PRIVATE)
        notiShared = this.getSharedPreferences("notiShared", MODE_PRIVATE)
        cameraShared = this.getSharedPreferences("cameraShared", MODE_PRIVATE)

        // Switch states are restored before any listener is attached, so setting isChecked here
        // does not launch a settings page or a permission request.
        if (overlayShared.getBoolean("overlayShared", false)) {
            findViewById<Switch>(R.id.switchOverlayPermission).isChecked = true
        } else {
            findViewById<Switch>(R.id.switchOverlayPermission).isChecked = false
        }

        if (cameraShared.getBoolean("cameraShared", false)) {
            findViewById<Switch>(R.id.switchServicePermission).isChecked = true
        } else {
            findViewById<Switch>(R.id.switchServicePermission).isChecked = false
        }

        if (notiShared.getBoolean("notiShared", false)) {
            findViewById<Switch>(R.id.switchNotiPermission).isChecked = true
        } else {
            findViewById<Switch>(R.id.switchNotiPermission).isChecked = false
        }

        // On API 22 and lower these two cards are hidden, and the continue button there accepts
        // the notification flag alone.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            findViewById<CardView>(R.id.cardView2).visibility = View.GONE
            findViewById<CardView>(R.id.cardView3).visibility = View.GONE

        }

        findViewById<Switch>(R.id.switchOverlayPermission).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // The package URI opens the overlay page for this app instead of the full list of
                // apps.
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.fromParts("package", packageName, null)
                )
                // The flag is written when the settings screen returns, as granted or not.
                startActivityForResult(intent, 0)
            } else {
                overlayShared.edit().putBoolean("overlayShared", false).commit()
            }
        }
        // This listener ignores isChecked. Any toggle requests the camera permission if it is
        // missing, and otherwise stores true, even when the switch is turned off.
        findViewById<Switch>(R.id.switchServicePermission).setOnCheckedChangeListener { buttonView, isChecked ->
            if (checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                    arrayOf(android.Manifest.permission.CAMERA),
                    MY_CAMERA_REQUEST_CODE
                )
            } else {
                cameraShared.edit().putBoolean("cameraShared", true).commit()
            }
        }
        // The flag is stored as true as soon as the settings page is opened, whether or not the
        // listener is then enabled there.
        findViewById<Switch>(R.id.switchNotiPermission).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                val intent =
                    Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                startActivity(intent)
                notiShared.edit().putBoolean("notiShared", true).commit()
            } else {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
                notiShared.edit().putBoolean("notiShared", false).commit()
            }
        }
        // Example: on API 22 with notiShared true, MainActivity opens at once. On API 22 with
        // notiShared false, or on any newer API, all three flags must be true, otherwise the toast
        // is shown.
        findViewById<AppCompatButton>(R.id.goMainActivity).setOnClickListener {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (notiShared.getBoolean("notiShared", false)) {
                    sharedCheck.edit().putBoolean("check", true).commit()
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                    return@setOnClickListener
                }
            }
            if (overlayShared.getBoolean("overlayShared", false)) {
                if (cameraShared.getBoolean(
                        "cameraShared",
                        false
                    )
                ) {
                    if (notiShared.getBoolean("notiShared", false)) {
                        sharedCheck.edit().putBoolean("check", true).commit()
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                        return@setOnClickListener
                    }
                }
            }
            Toast.makeText(this, "   PLEASE GIVE PERMISSIONS   ", Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {
            // canDrawOverlays reads the real grant state, so the result code is ignored and
            // backing out without granting stores false; the switch itself is not reset here.
            overlayShared.edit().putBoolean("overlayShared", Settings.canDrawOverlays(this)).commit()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == MY_CAMERA_REQUEST_CODE) {
            // An interrupted request delivers empty results; treat it as denied
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraShared.edit().putBoolean("cameraShared", true).commit()
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show()
                cameraShared.edit().putBoolean("cameraShared", false).commit()

            }
        }
    }

    /**
     * Back always opens MainActivity and closes this screen, whatever the permission flags are.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
