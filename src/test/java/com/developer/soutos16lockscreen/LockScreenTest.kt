/*
 * Robolectric tests of the lock-screen flow. The menu starts MyService; a screen-off broadcast
 * then makes the service play a sound and start LockScreenActivity. The lock screen must show
 * saved choices, device readings, notifications, media and a coin price. setUp fakes the device
 * and runs a MockWebServer whose address goes into the lockscreen.cryptoBaseUrl system property.
 * Its dispatcher records each request path and answers with the current price, or 500 while that
 * is null. Static state that outlives a test in the same sandbox is reset before each test.
 */
package com.developer.soutos16lockscreen

import android.app.Activity
import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.BatteryManager
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.os.Vibrator
import android.provider.MediaStore
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.text.format.Formatter
import android.util.Base64
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextClock
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.futured.donut.DonutProgressView
import com.developer.soutos16lockscreen.activity.LockScreenActivity
import com.developer.soutos16lockscreen.activity.LockScreenCustomizeActivity
import com.developer.soutos16lockscreen.activity.MainActivity
import com.developer.soutos16lockscreen.model.NotiModel
import com.developer.soutos16lockscreen.service.MyService
import com.developer.soutos16lockscreen.service.NotificationService
import com.developer.soutos16lockscreen.utils.NotiSave
import com.developer.soutos16lockscreen.utils.SharedPref
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowKeyguardManager
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LockScreenTest.Keyguard::class])
class LockScreenTest {

    /** Counts keyguard dismissal requests (the stock shadow cannot record a null callback). */
    @Implements(KeyguardManager::class)
    class Keyguard : ShadowKeyguardManager() {
        @Implementation
        override fun requestDismissKeyguard(activity: Activity, callback: KeyguardManager.KeyguardDismissCallback?) {
            // Only counts; the callback is never called, so code waiting on it gets no result.
            dismissals++
        }
        /**
         * Static, so setUp resets it; every test starts from 0 dismissals.
         */
        companion object { var dismissals = 0 }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * Volatile because the dispatcher reads it on a server thread while the test changes it on the
     * main thread.
     */
    @Volatile private var price: String? = "27123.45678"
    private val players = ArrayList<ShadowMediaPlayer>()
    /**
     * Copy-on-write for the same reason: the server thread appends, the test thread reads size and
     * last().
     */
    private val paths = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        // Trampoline runs newThread work at once on the calling thread, so price work scheduled
        // there finishes within the looper step that started it.
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        server.setDispatcher(object : Dispatcher() {
            // paths.add returns true, so let { price } just reads the price after recording the
            // path. A null price skips the body branch and falls through to the 500 response.
            override fun dispatch(request: RecordedRequest) = paths.add(request.path).let { price }?.let {
                // The price travels as a JSON string, e.g. "27123.45678", which the lock screen
                // must show as 27,123.45.
                MockResponse().setBody("{\"symbol\":\"BTCUSDT\",\"price\":\"$it\"}")
            } ?: MockResponse().setResponseCode(500)
        })
        server.start()
        // server.url("/") ends with a slash, so stored relative paths such as
        // api/v3/ticker/price?symbol=BTCUSDT arrive as /api/v3/....
        System.setProperty("lockscreen.cryptoBaseUrl", server.url("/").toString())
        // These statics survive between tests in one sandbox, so each is reset to its starting
        // value.
        NotiSave.myNotiList = arrayListOf()
        NotificationService.isMediaAvailable = false
        MyService.mScreenFlag = true
        Keyguard.dismissals = 0
        // the device's figures (the host's part)
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315))
        // 16,384,000 blocks with 4,096,000 free: a quarter free, so three quarters used.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16_384_000, 4_096_000, 4_096_000)
        // 1,024,000,000 of 4,096,000,000 bytes available: three quarters of memory in use, and the
        // free figure the memory cleaner reports.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(
            ActivityManager.MemoryInfo().apply { totalMem = 4_096_000_000; availMem = 1_024_000_000 })
        // Every media source reports 100 ms duration and no preparation delay, so the lock sound
        // can start at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        // Collects each created player so a test can inspect the lock sound.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        // Camera "0" is the one whose torch the flash button toggles.
        shadowOf(app.getSystemService(CameraManager::class.java))
            .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        Settings.Global.putString(app.contentResolver, Settings.Global.DEVICE_NAME, "Pixel Test")
    }

    @After
    fun tearDown() {
        System.clearProperty("lockscreen.cryptoBaseUrl")
        server.shutdown()
        RxJavaPlugins.reset()
    }

    /**
     * Runs every task due now without advancing virtual time; delayed tasks need idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the menu as users do and starts the service it asks for. */
    private fun startService(): MyService {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        LockScreenActivity.kilitAcildiMi = false // shared by the sandbox's tests; read after the menu set up
        // The menu must have asked for MyService; building the service from that intent passes the
        // same extras.
        val intent = shadowOf(app).nextStartedService
        return Robolectric.buildService(MyService::class.java, intent).create().startCommand(0, 1).get()
    }

    /** Screen off: the service starts the lock screen, built here from its Intent. */
    private fun screenOff(): LockScreenActivity {
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the price loop sees the screen off and stops
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(LockScreenActivity::class.java, intent).setup().get()
    }

    private inline fun <reified T : View> Activity.v(id: Int): T = findViewById(id)

    @Test
    fun screenOffPlaysSoundAndStartsLockScreen() {
        val service = startService()
        assertEquals("channel_1", shadowOf(service).lastForegroundNotification.channelId)
        // a blocked (NONE) channel is not valid for a foreground service notification
        assertEquals(NotificationManager.IMPORTANCE_LOW, app.getSystemService(NotificationManager::class.java).getNotificationChannel("channel_1").importance)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LockScreenActivity::class.java.name, next.component!!.className)
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Masks to the two flags so any other flag on the intent does not matter; NEW_TASK is
        // required when starting an activity from a service context.
        assertEquals(flags, next.flags and flags)
        // single() also fails when no player or more than one was created.
        assertEquals(R.raw.lock_sound, players.single().sourceResId)
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
    }

    @Test
    fun lockScreenShowsSavedChoicesAndReadings() {
        startService()
        // Written after startService, so the lock screen must read these preferences when it is
        // built, not take them from the service.
        MainActivity.colorShared.edit().putString("color", "#FFFFEB3B").commit()
        MainActivity.fontShared.edit().putInt("font", 1).commit()
        MainActivity.centerWidget4Visibilty.edit().putBoolean("centerWidget4Visibilty", true).commit()
        MainActivity.centerWidget4X.edit().putInt("centerWidget4X", 40).commit()
        MainActivity.centerWidget4Y.edit().putInt("centerWidget4Y", 300).commit()
        MainActivity.centerWidget8Visibilty.edit().putBoolean("centerWidget8Visibilty", true).commit()
        MainActivity.centerWidget8X.edit().putInt("centerWidget8X", 120).commit()
        val wall = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val png = ByteArrayOutputStream().also { wall.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Stored the same way WallpaperActivity stores it: PNG bytes, Base64 with flag 0
        // (DEFAULT).
        MainActivity.wallpaperShared.edit().putString("wallpaper", Base64.encodeToString(png.toByteArray(), 0)).commit()
        val lock = screenOff()
        val root = lock.v<CoordinatorLayout>(R.id.mainLock)
        // At most 250 tries with 20 ms sleeps, about 5 s of real time, before the assertions below
        // fail.
        for (i in 1..250) { idle(); if (root.background is BitmapDrawable) break; Thread.sleep(20) } // Glide decodes off the main thread
        assertEquals(root.width, (root.background as BitmapDrawable).bitmap.width) // scaled to the screen
        // The sheet must carry the very same drawable object as the root, not a copy.
        assertSame(root.background, lock.v<View>(R.id.routeCaptionBottomSheet).background)
        // 0xFFFFEB3B is a Long literal; toInt() gives the signed ARGB int that matches the stored
        // "#FFFFEB3B".
        assertEquals(0xFFFFEB3B.toInt(), lock.v<TextClock>(R.id.lockscreen_time1).currentTextColor)
        // Font index 1 maps to R.font.font5.
        assertSame(ResourcesCompat.getFont(lock, R.font.font5), lock.v<TextClock>(R.id.lockscreen_time1).typeface)
        val w4 = lock.v<LinearLayout>(R.id.lockScreen_center_widget_4)
        assertEquals(View.VISIBLE, w4.visibility)
        // The saved X must become both the leftMargin and the laid-out left edge: 40 for widget 4,
        // 120 for widget 8.
        assertEquals(40, (w4.layoutParams as ConstraintLayout.LayoutParams).leftMargin)
        assertEquals(40, w4.left)
        assertEquals(120, lock.v<LinearLayout>(R.id.lockScreen_center_widget_8).left)
        // Widget 1 was never switched on in this test, so its flag reads false and it stays
        // hidden.
        assertEquals(View.GONE, lock.v<LinearLayout>(R.id.lockScreen_center_widget_1).visibility)
        // Level 57 of scale 100 is shown with the percent sign first.
        assertEquals("%57", lock.v<TextView>(R.id.lockScreen_battery_Text1).text.toString())
        assertEquals(57, lock.v<ProgressBar>(R.id.progress_bar_widget_1).progress)
        assertEquals(57, lock.v<ProgressBar>(R.id.lockScreen_horizontal_battery_progress1).progress)
        assertEquals("Pixel Test", lock.v<TextView>(R.id.phone_name_model).text.toString())
        fun donut(id: Int) = lock.v<DonutProgressView>(id).getData().single().amount
        // Both donuts read 0.75: three quarters of storage and of memory are in use.
        assertEquals(0.75f, donut(R.id.lockScreen_center_widget4_donut_view))
        assertEquals(0.75f, donut(R.id.lockScreen_center_widget5_donut_view))
        assertEquals(0.38f, donut(R.id.lockScreen_center_widget6_donut_view))
        // 27123.45678 must show as 27,123.45: grouped and cut to two decimals, not rounded
        // (rounding would give .46).
        assertEquals("27,123.45", lock.v<TextView>(R.id.lockScreen_center_widget_8_cryptoPrice).text.toString())
    }

    @Test
    fun widgetsSitWhereTheCustomizePreviewPutsThem() {
        val menu = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        menu.v<RecyclerView>(R.id.settings_recyclerview).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val edit = Robolectric.buildActivity(LockScreenCustomizeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        edit.v<GridLayout>(R.id.customize_gridWidget).getChildAt(0).performClick() // Battery
        // Storage is grid child 3 and shows as center_widget4.
        edit.v<GridLayout>(R.id.customize_gridWidget).getChildAt(3).performClick() // Storage
        val storage = edit.v<LinearLayout>(R.id.center_widget4)
        storage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300f, 100f, 0))
        storage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 312f, 100f, 0))
        idle()
        // Preview positions are recorded as (left, top) pairs and compared with the lock screen's
        // widgets after Done and a screen-off. Both screens must therefore place widgets from the
        // same saved values.
        val preview = listOf(R.id.center_widget1, R.id.center_widget4).map { edit.v<View>(it).let { v -> v.left to v.top } }
        assertEquals(listOf(8 to 0, 272 + 12 to 0), preview) // mdpi: 8dp and 272dp, Storage dragged 12px right
        edit.v<View>(R.id.done).performClick()
        // Done comes before startService here, so the positions are already saved when the lock
        // screen is built.
        startService()
        val lock = screenOff()
        assertEquals(preview, listOf(R.id.lockScreen_center_widget_1, R.id.lockScreen_center_widget_4).map { lock.v<View>(it).let { v -> v.left to v.top } })
    }

    @Test
    fun batteryPercentUsesScaleAndUnsetNameReadsNull() {
        // With no device name set, the text must be the literal "null".
        Settings.Global.putString(app.contentResolver, Settings.Global.DEVICE_NAME, null)
        // Level 50 of scale 200 is 25%, shown as %25; reading the level alone would give %50.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50)
            .putExtra(BatteryManager.EXTRA_SCALE, 200).putExtra(BatteryManager.EXTRA_TEMPERATURE, 400))
        startService()
        val lock = screenOff()
        assertEquals("%25", lock.v<TextView>(R.id.lockScreen_battery_Text1).text.toString())
        assertEquals(0.5f, lock.v<DonutProgressView>(R.id.lockScreen_center_widget6_donut_view).getData().single().amount)
        assertEquals("null", lock.v<TextView>(R.id.phone_name_model).text.toString())
    }

    @Test
    fun swipingTheSheetUpDismissesALockedKeyguard() {
        startService()
        val lock = screenOff()
        val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
        // The keyguard is reported locked with input restricted; screen-on alone must not ask for
        // dismissal, only the swipe below.
        keyguard.setinRestrictedInputMode(true)
        keyguard.setKeyguardLocked(true)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, Keyguard.dismissals)
        val root = lock.v<CoordinatorLayout>(R.id.mainLock)
        val x = root.width / 2f
        val t = SystemClock.uptimeMillis()
        // Each step moves the finger up 8% of the root's height, 16 ms apart, starting at 90%:
        // step 5 is at 50%, step 10 at 10%.
        fun touch(action: Int, i: Int) = root.dispatchTouchEvent(
            MotionEvent.obtain(t, t + i * 16, action, x, root.height * (0.9f - i * 0.08f), 0))
        val sheet = lock.v<View>(R.id.routeCaptionBottomSheet)
        touch(MotionEvent.ACTION_DOWN, 0)
        for (i in 1..5) touch(MotionEvent.ACTION_MOVE, i)
        // Top after five steps; the relayout below must not reset it to the expanded position.
        val held = sheet.top
        root.requestLayout() // e.g. a price update mid-drag: the sheet stays under the finger
        idle()
        assertEquals(held, sheet.top)
        for (i in 6..10) touch(MotionEvent.ACTION_MOVE, i)
        touch(MotionEvent.ACTION_UP, 10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Bottom 0 means the sheet settled collapsed, entirely above the top edge.
        assertEquals(0, sheet.bottom)
        // Exactly one dismissal request for the completed swipe.
        assertEquals(1, Keyguard.dismissals)
        // keyguard gone: the next screen broadcast closes the lock screen
        keyguard.setinRestrictedInputMode(false)
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        idle()
        assertTrue(lock.isFinishing)
    }

    @Test
    fun buttonsClearMemoryToggleTorchOpenCameraAndRelock() {
        startService()
        val lock = screenOff()
        // Widget 7's click must toast and relabel with the available memory, formatted by
        // Formatter from the 1,024,000,000 bytes in setUp, and must start a vibration.
        lock.v<View>(R.id.lockScreen_center_widget_7).performClick()
        val free = Formatter.formatFileSize(lock, 1_024_000_000)
        assertEquals("  Memory Cleared, $free Free  ", ShadowToast.getTextOfLatestToast())
        assertEquals(" $free Ram Free ", lock.v<TextView>(R.id.lockScreen_center_widget_7_mem_clear_text).text.toString())
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        val camera = shadowOf(app.getSystemService(CameraManager::class.java))
        // Two clicks toggle camera 0's torch on, then off.
        lock.v<View>(R.id.lockScreenFlash2).performClick()
        assertTrue(camera.getTorchMode("0"))
        lock.v<View>(R.id.lockScreenFlash2).performClick()
        assertFalse(camera.getTorchMode("0"))
        // A camera app registered for ACTION_IMAGE_CAPTURE. The camera button must start that
        // app's component with a MAIN/LAUNCHER intent, not the capture intent itself. It must also
        // request one keyguard dismissal.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.cam"; name = "com.cam.Main" } })
        lock.v<View>(R.id.locksScreenCamera2).performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(ComponentName("com.cam", "com.cam.Main"), open.component)
        assertTrue(open.action == Intent.ACTION_MAIN && open.hasCategory(Intent.CATEGORY_LAUNCHER))
        assertEquals(1, Keyguard.dismissals)
        // Back on the lock screen starts LockScreenActivity again instead of leaving it.
        lock.onBackPressed()
        assertEquals(LockScreenActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /**
     * Installs a fake package with label "App <pkg>" and a bitmap icon; flags lets a test mark it
     * as a system app.
     */
    private fun install(pkg: String, flags: Int = 0) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; this.flags = flags; nonLocalizedLabel = "App $pkg" }
        })
        shadowOf(app.packageManager).setApplicationIcon(pkg, app.getDrawable(R.drawable.black_app)!!)
    }

    /**
     * Notifications built here differ only in package; id 1 and this process's user are fixed.
     */
    private fun sbn(pkg: String) =
        StatusBarNotification(pkg, pkg, 1, null, 0, 0, Notification(), Process.myUserHandle(), null, 0L)

    @Test
    fun notificationsListOncePerNonSystemApp() {
        install("com.chat")
        install("com.sys", ApplicationInfo.FLAG_SYSTEM)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.chat"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.chat"; name = "com.chat.Main" } })
        startService()
        val lock = screenOff()
        val listener = Robolectric.buildService(NotificationService::class.java).create().get()
        // Two posts from com.chat must give one row, and the system app none.
        listener.onNotificationPosted(sbn("com.chat"))
        listener.onNotificationPosted(sbn("com.chat"))
        listener.onNotificationPosted(sbn("com.sys"))
        idle()
        assertEquals(listOf(NotiModel("com.chat", "App com.chat")), NotiSave.myNotiList)
        val row = lock.v<RecyclerView>(R.id.notiRecyclerLockScreen).getChildAt(0)
        assertEquals("App com.chat", row.findViewById<TextView>(R.id.noti_row_AppName).text.toString())
        // The row icon is the installed app's icon, a BitmapDrawable.
        assertTrue(row.findViewById<ImageView>(R.id.noti_row_Image).drawable is BitmapDrawable)
        row.performClick()
        assertEquals("com.chat", shadowOf(app).nextStartedActivity.component!!.packageName)
        // Opening the app from its row also requests one keyguard dismissal.
        assertEquals(1, Keyguard.dismissals)
        listener.onNotificationPosted(sbn("com.gone")) // uninstalled since: no icon, no launcher entry
        idle()
        val gone = lock.v<RecyclerView>(R.id.notiRecyclerLockScreen).findViewHolderForAdapterPosition(1)!!.itemView
        // An unknown package's row shows "???". Tapping it starts nothing but still requests
        // dismissal, so the count reaches 2.
        assertEquals("???", gone.findViewById<TextView>(R.id.noti_row_AppName).text.toString())
        gone.performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(2, Keyguard.dismissals)
        // Removing both packages empties the shared list. A lock screen built afterwards then
        // starts with no rows.
        listener.onNotificationRemoved(sbn("com.gone"))
        listener.onNotificationRemoved(sbn("com.chat"))
        assertTrue(NotiSave.myNotiList.isEmpty())
        assertEquals(0, screenOff().v<RecyclerView>(R.id.notiRecyclerLockScreen).adapter!!.itemCount)
    }

    @Test
    fun playingMediaFillsMusicCardAndKeepsItForNextLockScreen() {
        install("com.player")
        startService()
        val lock = screenOff()
        val listener = Robolectric.buildService(NotificationService::class.java).create().get()
        // A real MediaSession supplies the token for the controller. Adding the controller to
        // MediaSessionManager's shadow makes it an active session.
        val controller = MediaController(app, MediaSession(app, "player").sessionToken)
        shadowOf(app.getSystemService(MediaSessionManager::class.java)).addController(controller)
        // A duration of 215,000 ms is 215 s, checked below as 3:35.
        shadowOf(controller).setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
            .putString(MediaMetadata.METADATA_KEY_ARTIST, "Band").putLong(MediaMetadata.METADATA_KEY_DURATION, 215000)
            .putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).build())
        // Each state change is followed by a post from the player app; the test relies on that
        // post to make the lock screens update.
        fun play(state: Int) {
            shadowOf(controller).setPlaybackState(PlaybackState.Builder().setState(state, 0, 1f).build())
            listener.onNotificationPosted(sbn("com.player"))
            idle()
        }
        play(PlaybackState.STATE_PLAYING)
        // A lock screen built after playback started must show the same card, so the music data
        // outlives the first lock screen.
        val next = screenOff()
        for (shown in listOf(lock, next)) {
            assertEquals(View.VISIBLE, shown.v<CardView>(R.id.music_player).visibility)
            assertEquals("Song", shown.v<TextView>(R.id.lock_screen_music_name).text.toString())
            assertEquals("Band", shown.v<TextView>(R.id.lock_screen_artist_name).text.toString())
            assertEquals("3:35", shown.v<TextView>(R.id.lock_screen_music_totalTime).text.toString())
            assertTrue(shown.v<ImageView>(R.id.lock_screen_artist_img).drawable is BitmapDrawable)
        }
        // Back, pause and forward must reach AudioManager as previous, pause and next media key
        // events, one per click, in that order.
        for (id in listOf(R.id.music_back_button, R.id.music_pause_button, R.id.music_forward_button)) next.v<View>(id).performClick()
        assertEquals(listOf(KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_NEXT),
            shadowOf(app.getSystemService(AudioManager::class.java)).dispatchedMediaKeyEvents.map { it.keyCode })
        play(PlaybackState.STATE_PAUSED)
        // A paused state must hide the card on the open lock screen.
        assertEquals(View.GONE, next.v<CardView>(R.id.music_player).visibility)
    }

    @Test
    fun stoppedLockScreenComesBackWhileLockingAndDestroyedOnesStopListening() {
        val service = startService()
        // With isLocking set, stopping the lock screen must start it again.
        SharedPref(app).setIsLocking(true)
        val lock = Robolectric.buildActivity(LockScreenActivity::class.java).setup()
        lock.pause().stop()
        assertEquals(LockScreenActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Once the activity and service are destroyed, no SCREEN_ON receiver may remain, and a
        // later screen-off starts nothing.
        lock.destroy()
        service.onDestroy()
        assertTrue(shadowOf(app).registeredReceivers.none { it.intentFilter.hasAction(Intent.ACTION_SCREEN_ON) })
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * The resource id the arrow drawable was loaded from, so up, down and shape4 can be told
     * apart.
     */
    private fun arrow(lock: Activity) =
        shadowOf(lock.v<ImageView>(R.id.lockScreen_center_widget_8_cryptoArrow).drawable).createdFromResId

    @Test
    fun chosenCoinPriceIsShown() {
        startService()
        MainActivity.cryptoUrlSave.edit().putString("cryptoNameSave", "api/v3/ticker/price?symbol=BTCUSDT").commit()
        val lock = screenOff()
        idle()
        assertEquals("/api/v3/ticker/price?symbol=BTCUSDT", paths.last())
        assertEquals("27,123.45", lock.v<TextView>(R.id.lockScreen_center_widget_8_cryptoPrice).text.toString())
        assertEquals("BTC-USD", lock.v<TextView>(R.id.lockScreen_center_widget_8_cryptoName).text.toString())
        // The first price shown must come with the up arrow.
        assertEquals(R.drawable.up, arrow(lock))
    }

    /** Runs main-looper tasks until the price is asked for again; gives the time that took. */
    private fun nextFetch(): Long {
        val asked = paths.size
        val start = SystemClock.uptimeMillis()
        for (i in 1..100) {
            // A new recorded path means the price was requested again; the loop gives up after 100
            // tasks.
            if (paths.size > asked) {
                idle() // delivers the answer
                // Virtual uptime, advanced only by the tasks run here, so the result is the delay
                // between fetches.
                return SystemClock.uptimeMillis() - start
            }
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
        throw AssertionError("no refresh")
    }

    @Test
    fun serviceRefreshesPriceEachSecondWhileScreenIsOn() {
        startService()
        val lock = screenOff()
        idle()
        val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
        keyguard.setinRestrictedInputMode(true)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        idle()
        assertEquals(R.drawable.shape4, arrow(lock)) // refetched at once, unchanged
        // Each row gives the next server answer, the expected text and the expected arrow. From
        // 27123.45678, 123.45678 shows 123.456 with down; the same price again gives shape4.
        // 0.00001234 shows in full with down. 1234567.89 shows 1234,567.89 with up. A 500 answer
        // (null price) leaves the text and arrow unchanged.
        for ((next, shown, drawable) in listOf(Triple("123.45678", "123.456", R.drawable.down),
                Triple("123.45678", "123.456", R.drawable.shape4), Triple("0.00001234", "0.00001234", R.drawable.down),
                Triple("1234567.89", "1234,567.89", R.drawable.up), Triple(null, "1234,567.89", R.drawable.up))) {
            price = next
            // Each refresh must come within 1000 ms of virtual time.
            assertTrue(nextFetch() <= 1000)
            assertEquals(shown, lock.v<TextView>(R.id.lockScreen_center_widget_8_cryptoPrice).text.toString())
            assertEquals(drawable, arrow(lock))
        }
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        // After screen-off, three seconds of virtual time must pass without a single new request:
        // the refresh loop has stopped.
        val asked = paths.size
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(asked, paths.size)
    }
}
