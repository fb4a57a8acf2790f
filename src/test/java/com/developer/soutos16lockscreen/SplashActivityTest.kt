package com.developer.soutos16lockscreen

import android.os.Looper
import com.developer.soutos16lockscreen.activity.SettingsActivity
import com.developer.soutos16lockscreen.activity.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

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
}
