/*
 * Robolectric tests for the customize screen reached from the menu's first row. One checks that
 * the chosen font, colour, widgets, widget position and coin survive Done and a reopen. Another
 * checks that without a licence the two pro widgets send the user to GetProActivity. A third
 * checks that Cancel reverts only what the visit switched on. Each test opens the screen through
 * MainActivity, then the intent its first row starts. Results are checked in named
 * SharedPreferences files. Each file keeps one value under a key equal to its own name, except the
 * coin file, whose key is cryptoNameSave. A @Before step fakes battery, storage, memory and device
 * name.
 */
package com.developer.soutos16lockscreen

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.BatteryManager
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextClock
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.futured.donut.DonutProgressView
import com.developer.soutos16lockscreen.activity.GetProActivity
import com.developer.soutos16lockscreen.activity.LockScreenCustomizeActivity
import com.developer.soutos16lockscreen.activity.MainActivity
import com.developer.soutos16lockscreen.helper.LisansDb
import com.developer.soutos16lockscreen.utils.ColorData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LockScreenCustomizeTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The host's part: battery broadcast, storage and memory figures and a device name. */
    @Before
    fun device() {
        Settings.Global.putString(app.contentResolver, Settings.Global.DEVICE_NAME, "Test phone")
        // Battery at level 45 of scale 100, temperature 315 tenths of a degree, i.e. 31.5 °C;
        // sticky, so a receiver registered later still gets it.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315))
        // 1,000,000 blocks with 250,000 free and available: storage reads a quarter free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 250_000, 250_000)
        // 1,000,000,000 of 4,000,000,000 bytes of memory available, a quarter.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(
            ActivityManager.MemoryInfo().apply { totalMem = 4_000_000_000; availMem = 1_000_000_000 })
    }

    /**
     * Runs main-looper tasks due within 100 ms of virtual time, enough for posted UI work after a
     * click.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun pref(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * An unset flag reads false, i.e. hidden.
     */
    private fun visible(name: String) = pref(name).getBoolean(name, false)

    /** Menu first (it sets the shared preferences), then its "Lock Screen Customize" row. */
    private fun open(): LockScreenCustomizeActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // findViewHolderForAdapterPosition returns null until the row is laid out, and !! then
        // fails the test.
        main.findViewById<RecyclerView>(R.id.settings_recyclerview).findViewHolderForAdapterPosition(0)!!
            .itemView.performClick()
        // The click only records the start intent; building the activity from it passes along the
        // same extras.
        val next = shadowOf(app).nextStartedActivity
        val a = Robolectric.buildActivity(LockScreenCustomizeActivity::class.java, next).setup().get()
        idle()
        return a
    }

    private fun LockScreenCustomizeActivity.tap(list: Int, position: Int) {
        findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun assertNextIs(cls: Class<*>) =
        assertEquals(cls.name, shadowOf(app).nextStartedActivity.component!!.className)

    @Test
    fun menuOpensCustomizeAndDoneKeepsChoices() {
        // With the licence flag true, grid children 6 and 7 may be switched on.
        LisansDb(app).setLisans(true)
        var a = open()
        // After the main2 click the test picks from the font grid and colour list; after the main1
        // click below, from the widget grid.
        a.findViewById<LinearLayout>(R.id.main2).performClick()
        idle()
        a.findViewById<GridLayout>(R.id.customize_grid).getChildAt(2).performClick()
        // Grid child 2 stores font index 2, which after reopening must show as R.font.font8 on the
        // clock.
        assertEquals(2, pref("font").getInt("font", -1))
        assertEquals(37, a.findViewById<RecyclerView>(R.id.recycler_view_color).adapter!!.itemCount)
        a.tap(R.id.recycler_view_color, 3)
        // The expected colour is parsed from the same table entry that row 3 shows; the string is
        // stored as-is, and the parsed int is checked after reopening.
        val picked = Color.parseColor(ColorData.colorArray[3].color)
        assertEquals(ColorData.colorArray[3].color, pref("color").getString("color", null))

        a.findViewById<ConstraintLayout>(R.id.main1).performClick()
        idle()
        val widgets = a.findViewById<GridLayout>(R.id.customize_gridWidget)
        // Children 0, 6 and 7 switch on centerWidget1, 7 and 8: the preference names run one above
        // the child index.
        widgets.getChildAt(0).performClick()
        widgets.getChildAt(6).performClick()
        widgets.getChildAt(7).performClick()
        assertTrue(visible("centerWidget1Visibilty") && visible("centerWidget7Visibilty") && visible("centerWidget8Visibilty"))
        idle()
        // Once widgets are switched on, the bottom sheet must be expanded.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED,
            BottomSheetBehavior.from(a.findViewById<LinearLayout>(R.id.bottomSheet)).state)
        val w1 = a.findViewById<LinearLayout>(R.id.center_widget1)
        w1.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        w1.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 160f, 100f, 0))
        // The 60 px move (x 100 to 160) is added to the widget's starting left of 8 dp, which is 8
        // px at the default mdpi density, so 68 is stored.
        assertEquals(8 + 60, pref("centerWidget1X").getInt("centerWidget1X", -1)) // from its 8dp (mdpi) place

        // Row 0 is BTC-USD; its saved value is the relative ticker path, not the display name.
        assertEquals(186, a.findViewById<RecyclerView>(R.id.footer_bottom_sheet_coin).adapter!!.itemCount)
        a.tap(R.id.footer_bottom_sheet_coin, 0)
        assertEquals("BTC-USD", a.findViewById<TextView>(R.id.cryptoName).text.toString())
        assertEquals("api/v3/ticker/price?symbol=BTCUSDT", pref("cryptoName").getString("cryptoNameSave", null))

        // Done starts MainActivity and finishes the customize screen.
        a.findViewById<AppCompatButton>(R.id.done).performClick()
        assertNextIs(MainActivity::class.java)
        assertTrue(a.isFinishing)

        // The second open reads everything back from the preferences written above.
        a = open()
        val clock = a.findViewById<TextClock>(R.id.clockCenter)
        assertNotNull(clock.typeface)
        // assertSame relies on ResourcesCompat returning its cached Typeface for the same font
        // resource.
        assertSame(ResourcesCompat.getFont(a, R.font.font8), clock.typeface)
        assertNotSame(ResourcesCompat.getFont(a, R.font.font4), clock.typeface)
        assertEquals(picked, clock.currentTextColor)
        // The picked colour must also reach the first segment of the Storage donut in the preview.
        assertEquals(picked, a.findViewById<DonutProgressView>(R.id.center_widget4_donut_view).getData()[0].color)
        assertEquals(View.VISIBLE, a.findViewById<LinearLayout>(R.id.center_widget8).visibility)
        assertEquals(8 + 60, (a.findViewById<LinearLayout>(R.id.center_widget1).layoutParams as ConstraintLayout.LayoutParams).leftMargin)
    }

    @Test
    fun proWidgetsWithoutLicenceOpenGetPro() {
        // One pass per pro grid child; no licence was set, so LisansDb reads false. Child 6 maps
        // to center_widget7, child 7 to center_widget8.
        for (child in 6..7) {
            val a = open()
            a.findViewById<GridLayout>(R.id.customize_gridWidget).getChildAt(child).performClick()
            // The toast text, including its padding spaces, must match exactly.
            assertEquals("  Please Get Pro  ", ShadowToast.getTextOfLatestToast())
            assertNextIs(GetProActivity::class.java)
            assertTrue(a.isFinishing)
            // The widget stays hidden on the finishing screen, and the check after the loop shows
            // its flag was never written true.
            assertEquals(View.GONE, a.findViewById<LinearLayout>(listOf(R.id.center_widget7, R.id.center_widget8)[child - 6]).visibility)
        }
        assertFalse(visible("centerWidget7Visibilty") || visible("centerWidget8Visibilty"))
    }

    @Test
    fun cancelRevertsOnlyWidgetsSwitchedOnThisVisit() {
        // Widgets 1 and 3 count as switched on by an earlier visit.
        for (name in listOf("centerWidget1Visibilty", "centerWidget3Visibilty")) pref(name).edit().putBoolean(name, true).commit()
        val a = open()
        assertEquals(View.VISIBLE, a.findViewById<LinearLayout>(R.id.center_widget1).visibility)
        // This visit switches widget 2 on (grid child 1) and then closes widget 3.
        a.findViewById<GridLayout>(R.id.customize_gridWidget).getChildAt(1).performClick()
        a.findViewById<ImageView>(R.id.closeWidget3).performClick()
        a.findViewById<AppCompatButton>(R.id.cancel).performClick()
        // Cancel keeps widget 1, which was on before the visit, turns widget 2 back off, and
        // leaves widget 3 closed.
        assertTrue(visible("centerWidget1Visibilty"))
        assertFalse(visible("centerWidget2Visibilty") || visible("centerWidget3Visibilty"))
        assertNextIs(MainActivity::class.java)
    }
}
