package com.developer.soutos16lockscreen

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.widget.Switch
import androidx.appcompat.widget.AppCompatButton
import com.developer.soutos16lockscreen.activity.MainActivity
import com.developer.soutos16lockscreen.activity.SettingsActivity
import com.developer.soutos16lockscreen.activity.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @After
    fun tearDown() {
        System.clearProperty("lockscreen.pingHost")
    }

    @Test
    fun firstRunWithNetworkOpensPermissionScreen() {
        System.setProperty("lockscreen.pingHost", "127.0.0.1")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun failingNetworkCheckAsksToCheckConnection() {
        System.setProperty("lockscreen.pingHost", "host.invalid")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Please Check Internet Connection", shadowOf(dialog).message.toString())
    }

    @Test
    fun permissionScreenOpensMenuOnceAllAreGiven() {
        System.setProperty("lockscreen.pingHost", "127.0.0.1")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = Robolectric.buildActivity(SettingsActivity::class.java, app.nextStartedActivity).setup().get()
        val next = screen.findViewById<AppCompatButton>(R.id.goMainActivity)
        next.performClick()
        assertEquals("   PLEASE GIVE PERMISSIONS   ", ShadowToast.getTextOfLatestToast())
        assertNull(app.nextStartedActivity)
        screen.findViewById<Switch>(R.id.switchOverlayPermission).performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, app.nextStartedActivity.action)
        screen.findViewById<Switch>(R.id.switchServicePermission).performClick()
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
        app.grantPermissions(Manifest.permission.CAMERA)
        screen.onRequestPermissionsResult(shadowOf(screen).lastRequestedPermission.requestCode,
            arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        screen.findViewById<Switch>(R.id.switchNotiPermission).performClick()
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", app.nextStartedActivity.action)
        next.performClick()
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
