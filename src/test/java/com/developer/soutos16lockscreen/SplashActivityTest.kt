/*
 * Robolectric tests of the start flow: SplashActivity, whose outcome depends on the host in the
 * system property lockscreen.pingHost, then the permission screen SettingsActivity, then
 * MainActivity. splash() builds the splash and advances the paused main looper by 3 seconds so its
 * delayed work runs. The permission tests drive SettingsActivity's three switches and its
 * goMainActivity button. They answer each switch as the system would, using receiveResult for
 * settings screens and onRequestPermissionsResult for the camera request. tearDown clears the
 * property so a host does not leak into the next test.
 */
package com.developer.soutos16lockscreen

import android.Manifest
import android.app.Activity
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @After
    fun tearDown() {
        System.clearProperty("lockscreen.pingHost")
    }

    private fun splash() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    @Test
    fun firstRunWithNetworkOpensPermissionScreen() {
        // A loopback address, reachable without a network.
        System.setProperty("lockscreen.pingHost", "127.0.0.1")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertNull(app.nextStartedActivity) // the splash is drawn first, without blocking
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(SettingsActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun failingNetworkCheckAsksToCheckConnection() {
        // A name under .invalid never resolves, so the check fails.
        System.setProperty("lockscreen.pingHost", "host.invalid")
        splash()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Please Check Internet Connection", shadowOf(dialog).message.toString())
    }

    @Test
    fun permissionScreenOpensMenuOnceAllAreGiven() {
        System.setProperty("lockscreen.pingHost", "127.0.0.1")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        splash()
        val screen = Robolectric.buildActivity(SettingsActivity::class.java, app.nextStartedActivity).setup().get()
        val next = screen.findViewById<AppCompatButton>(R.id.goMainActivity)
        next.performClick()
        // The spaces are part of the toast text, so the match is exact.
        assertEquals("   PLEASE GIVE PERMISSIONS   ", ShadowToast.getTextOfLatestToast())
        assertNull(app.nextStartedActivity)
        val overlay = screen.findViewById<Switch>(R.id.switchOverlayPermission)
        overlay.performClick()
        val settings = app.nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        // Cancelled while canDrawOverlays is still false, so the overlay permission stays missing.
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null)
        screen.findViewById<Switch>(R.id.switchServicePermission).performClick()
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
        app.grantPermissions(Manifest.permission.CAMERA)
        // Granted in the shadow first, so any later check of the permission also sees it held.
        screen.onRequestPermissionsResult(shadowOf(screen).lastRequestedPermission.requestCode,
            arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        screen.findViewById<Switch>(R.id.switchNotiPermission).performClick()
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", app.nextStartedActivity.action)
        next.performClick() // back from the overlay settings without granting it
        assertEquals("   PLEASE GIVE PERMISSIONS   ", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        overlay.performClick()
        overlay.performClick()
        // Set before the result arrives, so any check made on RESULT_OK sees the overlay
        // permission as granted.
        ShadowSettings.setCanDrawOverlays(true)
        // nextStartedActivity returns the oldest unread start, which is the overlay settings
        // intent from the taps above.
        shadowOf(screen).receiveResult(app.nextStartedActivity, Activity.RESULT_OK, null)
        next.performClick()
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
        // A second splash in the same test skips the permission screen and opens the menu.
        splash()
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun cameraGivenEarlierCountsWithoutAsking() {
        System.setProperty("lockscreen.pingHost", "127.0.0.1")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Both permissions are granted before the splash, so neither switch has to ask.
        app.grantPermissions(Manifest.permission.CAMERA)
        ShadowSettings.setCanDrawOverlays(true)
        splash()
        val screen = Robolectric.buildActivity(SettingsActivity::class.java, app.nextStartedActivity).setup().get()
        screen.findViewById<Switch>(R.id.switchOverlayPermission).performClick()
        shadowOf(screen).receiveResult(app.nextStartedActivity, Activity.RESULT_OK, null)
        screen.findViewById<Switch>(R.id.switchServicePermission).performClick()
        screen.findViewById<Switch>(R.id.switchNotiPermission).performClick()
        // No runtime request was made, since CAMERA was already held.
        assertNull(shadowOf(screen).lastRequestedPermission)
        screen.findViewById<AppCompatButton>(R.id.goMainActivity).performClick()
        assertTrue(screen.isFinishing)
    }
}
