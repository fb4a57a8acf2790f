/*
 * Robolectric tests that open MainActivity, pick an entry of its settings list and build the
 * screen that pick starts, while a MockWebServer serves the lists and pictures. setUp routes
 * RxJava's io scheduler to trampoline, starts the server and sets its root URL as the system
 * property lockscreen.rawBaseUrl. tearDown undoes all of it and tears Glide down. Tests call
 * serve() first, then open() or openRow(), then idle() or idleUntil() before asserting.
 */
package com.developer.soutos16lockscreen

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.bumptech.glide.Glide
import com.developer.soutos16lockscreen.activity.*
import com.developer.soutos16lockscreen.helper.LisansDb
import com.developer.soutos16lockscreen.model.SettingsModel
import com.developer.soutos16lockscreen.utils.SettingsData
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuScreensTest {
    private val server = MockWebServer()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Root URL ending in a slash, so "${base}wall.png" is a path the dispatcher serves; it is
     * valid only after setUp has started the server.
     */
    private val base get() = server.url("/").toString()

    @Before
    fun setUp() {
        // the lists are fetched on the test thread; Glide's picture loads stay on its own threads
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        server.start()
        System.setProperty("lockscreen.rawBaseUrl", base)
    }

    @After
    fun tearDown() {
        System.clearProperty("lockscreen.rawBaseUrl")
        RxJavaPlugins.reset()
        // Drops Glide's singleton so the next test does not reuse its loaders or cache; the server
        // goes down last.
        Glide.tearDown()
        server.shutdown()
    }

    /** Serves [list] for any .json path (404 when null) and the test pictures by name. */
    private fun serve(list: String?) = server.setDispatcher(object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val path = request.path
            // A null list answers 404, which makes the list fetch fail.
            if (path.endsWith(".json")) return list?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
            // Other paths come from test resources under /menu, so /wall.png is read from
            // /menu/wall.png; an unknown name throws through !!.
            val png = javaClass.getResourceAsStream("/menu$path")!!.readBytes()
            return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png))
        }
    })

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun idleUntil(done: () -> Boolean): Boolean {
        // Up to 200 rounds with 25 ms sleeps, about 5 seconds in all, give Glide's threads time to
        // post their results to the main looper; false on timeout makes assertTrue fail.
        repeat(200) { idle(); if (done()) return true; Thread.sleep(25) }
        return false
    }

    /**
     * Each call removes the oldest recorded start, so successive calls see starts in the order
     * they happened.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    /** Starts the menu, lets [click] choose, and builds the screen it starts. */
    private inline fun <reified T : Activity> open(click: (MainActivity) -> Unit): T {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        click(main)
        val intent = started()
        assertEquals(T::class.java.name, intent.component!!.className)
        // Passing the captured intent gives T the extras a real start would.
        return Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }
    }

    private inline fun <reified T : Activity> openRow(title: String) = open<T> {
        // A title missing from settingsArray gives -1, the view holder lookup then returns null,
        // and !! fails the test.
        val pos = SettingsData.settingsArray.indexOfFirst { it.title == title }
        it.findViewById<RecyclerView>(R.id.settings_recyclerview).findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    @Test
    fun wallpaperTapKeepsPictureForLockScreensAndReturnsToMenu() {
        serve("""[{"Picture":"${base}wall.png"},{"Picture":"${base}wall.png"}]""")
        val wall = openRow<WallpaperActivity>("Wallpaper")
        val rows = wall.findViewById<RecyclerView>(R.id.wall_reccycler)
        assertEquals(2, rows.childCount)
        rows.getChildAt(0).performClick()
        // Finishing follows asynchronous work, so it is polled rather than checked after a single
        // idle().
        assertTrue(idleUntil { wall.isFinishing })
        assertEquals(MainActivity::class.java.name, started().component!!.className)
        val kept = MainActivity.wallpaperShared.getString("wallpaper", null)!!
        // The stored Base64 string must decode to the same 40 by 72 bitmap in both lock screen
        // activities.
        for (shown in listOf(LockScreenActivity().decodeBase64(kept), LockScreenCustomizeActivity().decodeBase64(kept))) {
            assertEquals(40 to 72, shown!!.width to shown.height)
        }
    }

    @Test
    fun wallpaperListThatCannotLoadLeavesScreenEmpty() {
        serve(null)
        val rows = openRow<WallpaperActivity>("Wallpaper").findViewById<RecyclerView>(R.id.wall_reccycler)
        // Exactly one request: the failed list fetch is not retried and no picture is asked for.
        assertEquals(1, server.requestCount)
        assertEquals(0, rows.childCount)
    }

    @Test
    fun storeShowsItemsWithPicturesAndTapOpensLink() {
        serve("""[{"name":"Face One","icon":"${base}icon.png","ss":"${base}ss.png","link":"https://example.com/face1","discount":"-50%"}]""")
        val row = openRow<StoreActivity>("Apple Watch Widget").findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
        assertEquals("Face One", row.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("-50%", row.findViewById<TextView>(R.id.discount).text.toString())
        // Loaded means Glide has set a BitmapDrawable decoded from the served PNG in both views.
        assertTrue(idleUntil { listOf(R.id.icon, R.id.ss).all { row.findViewById<ImageView>(it).drawable is BitmapDrawable } })
        row.performClick()
        val link = started()
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://example.com/face1", link.dataString)
    }

    @Test
    fun howToFixShowsSteps() {
        val fix = openRow<HowToFixActivity>("How To Fix Lock Screen")
        // Assumes the layout's root is one TextView holding all steps; each phrase is passed as
        // the assert message, so a failure names the missing step.
        val text = (fix.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text.toString()
        for (step in listOf("permission", "battery optimisation", "system lock screen off")) assertTrue(step, text.contains(step))
    }

    @Test
    fun getProFlowWithoutPurchaseStaysUnpaidAndBackReturnsToMenu() {
        val pro = openRow<GetProActivity>("Get Pro")
        val button = pro.findViewById<Button>(R.id.purchase_button)
        assertTrue(button.hasOnClickListeners())
        button.performClick()
        // Runs the USER_CANCELED answer that the stub billing client posted.
        idle()
        assertEquals("Purchase Info: Unpaid", pro.findViewById<TextView>(R.id.purchase_status).text.toString())
        assertFalse(LisansDb(app).lisans)
        // The default is false, so this passes only if true was stored.
        assertTrue(MainActivity.getProShared.getBoolean("getProShared", false))
        pro.onBackPressed()
        assertEquals(MainActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun acknowledgedPurchaseStopsAdsAndHeldLicenceReadsPaid() {
        val pro = openRow<GetProActivity>("Get Pro")
        // Called directly because the stub never reports a purchase; idle() then runs the stub's
        // posted OK acknowledgement.
        pro.verifyPayment(Purchase("""{"productId":"pro","purchaseToken":"t","purchaseState":0,"acknowledged":false}""", "s"))
        idle()
        assertTrue(LisansDb(app).lisans)
        assertFalse(MainActivity.getProShared.getBoolean("getProShared", true))
        val again = openRow<GetProActivity>("Get Pro")
        assertEquals("Purchase Info: Paid Off", again.findViewById<TextView>(R.id.purchase_status).text.toString())
    }

    @Test
    fun earnCoinOpensThroughMenuBranch() {
        // Invokes the menu's click handler with a model directly rather than tapping a list row.
        val coin = open<CoinActivity> { it.onItemClickListener(SettingsModel("Earn Coin", 0)) }
        assertEquals(1, coin.findViewById<ViewGroup>(android.R.id.content).childCount)
    }
}
