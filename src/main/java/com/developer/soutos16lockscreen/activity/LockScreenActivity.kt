/*
 * Draws a custom lock screen over the system keyguard. onCreate reads the look from MainActivity's
 * shared preferences: font, color, wallpaper, widget offsets and which widgets show. It then fills
 * the widgets with battery, storage, RAM and temperature readings and wires the camera, torch,
 * RAM-clear and media buttons. Notifications come from NotiSave.myNotiList through NotiAdapter.
 * setValue, the MyListener callback, rebuilds that list and the music card, and it caches the
 * track details in the "music" preferences for the next onCreate. A broadcast receiver either
 * finishes the activity when the keyguard is gone or polls until the top sheet is swiped away,
 * then asks for dismissal; the companion flag kilitAcildiMi links broadcasts to those polling
 * coroutines.
 */
package com.developer.soutos16lockscreen.activity

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StatFs
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.MediaStore
import android.provider.Settings
import android.text.format.Formatter
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextClock
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.futured.donut.DonutProgressView
import app.futured.donut.DonutSection

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.developer.soutos16lockscreen.R
import com.developer.soutos16lockscreen.adapter.NotiAdapter
import com.developer.soutos16lockscreen.model.NotiModel
import com.developer.soutos16lockscreen.service.MyListener
import com.developer.soutos16lockscreen.service.NotificationService
import com.developer.soutos16lockscreen.utils.NotiSave
import com.developer.soutos16lockscreen.utils.SharedPref
import com.developer.soutos16lockscreen.utils.TopSheetBehavior
import com.developer.soutos16lockscreen.viewModel.CryptoViewModel

import java.io.ByteArrayOutputStream
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LockScreenActivity: AppCompatActivity(), MyListener, NotiAdapter.NotiClick{

    /**
     * Created in onCreate; onStop force-unwraps it to read getIsLocking, so onStop relies on
     * onCreate having run first.
     */
    private var sharedPref: SharedPref? = null
    var runnable: Runnable = Runnable { }

    var handler: Handler = Handler()
    /**
     * Set to true by the previous and next buttons, together with resetting currentMusicTime to 0.
     */
    var isBreak = false
    var currentMusicTime = 0
    /**
     * Preferences file "music" with keys musicArtistName, musicName and musicBitmap. setValue
     * writes these, and onCreate reads them back when NotificationService reports media.
     */
    lateinit var musicInfo: SharedPreferences
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Assigned in registerBroadcastReceiver and handed to applicationContext.unregisterReceiver in
     * onDestroy.
     */
    private var mReceiver: BroadcastReceiver? = null
    /**
     * Runs on the main dispatcher, so the polling loop in the receiver can read view bounds and
     * call window and keyguard APIs directly; onDestroy cancels it.
     */
    private val receiverScope = CoroutineScope(Dispatchers.Main)
    companion object{

        // Kept in the companion, so it is shared by every instance of this activity. A broadcast
        // that finds the keyguard not restricted sets it to true, and any polling coroutine that
        // sees true returns without dismissing anything.
        var kilitAcildiMi = false

        // Starts as a plain instance; onCreate replaces it with the ViewModelProvider instance
        // scoped to the newest activity, which obserCrypto then observes.
        var cryptoViewModel: CryptoViewModel = CryptoViewModel()

    }

    /**
     * Previous price, used to choose the arrow. It starts at 0.0, so the first positive price
     * always shows the up arrow.
     */
    private var cryptoOldPrice : Double = 0.0

    /**
     * -1 means no font was chosen and setFont is skipped; setFont maps indexes 0 to 5 to font
     * resources.
     */
    private var font = -1

    /**
     * The literal string "null" marks no choice for both fields. Otherwise walpaper holds a Base64
     * image and color holds a string for Color.parseColor.
     */
    private var walpaper = "null"
    private var color = "null"

    /**
     * Fallback color for the donut sections, replaced by setColor. Donuts read it when they are
     * submitted, so the chosen color only reaches them if setColor runs before setValueWidget.
     */
    private var GlobalcolorParse = Color.parseColor("#E6FFFFFF")

    private var notiAdapter: NotiAdapter? = null

    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Saved offsets in pixels, with -1 for unset. Only the X value is applied, as a left margin.
     * The Y values of widgets 1 to 5 only gate whether X is applied, and widgets 7 and 8 have no Y
     * field.
     */
    private var widget1X: Int = -1
    private var widget1Y: Int = -1
    private var widget2X: Int = -1
    private var widget2Y: Int = -1
    private var widget3X: Int = -1
    private var widget3Y: Int = -1
    private var widget4X: Int = -1
    private var widget4Y: Int = -1
    private var widget5X: Int = -1
    private var widget5Y: Int = -1
    private var widget6X: Int = -1
    private var widget6Y: Int = -1
    private var widget7X: Int = -1
    private var widget8X: Int = -1

    /**
     * These defaults are overwritten in onCreate with a stored default of false. Only true values
     * change anything, by making a widget VISIBLE; false leaves the visibility from the layout
     * XML.
     */
    private var widget1Visibility: Boolean = true
    private var widget2Visibility: Boolean = true
    private var widget3Visibility: Boolean = true
    private var widget4Visibility: Boolean = true
    private var widget5Visibility: Boolean = true
    private var widget6Visibility: Boolean = true
    private var widget7Visibility: Boolean = true
    private var widget8Visibility: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {

        // Show-when-locked is set before super.onCreate and setContentView. API 27 and up use the
        // activity method; older versions use window flags, including FLAG_DISMISS_KEYGUARD.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }

        transparentStatusBar()
        // Forces light mode for the app's AppCompat components, whatever the system theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)


        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_lock_screen)
        sharedPref = SharedPref(this@LockScreenActivity)


         musicInfo = this@LockScreenActivity.getSharedPreferences("music", Context.MODE_PRIVATE)
        println("İs media " + NotificationService.isMediaAvailable)

        // Restores the music card from values cached by setValue, because NotificationService only
        // reports the flag at this point. Missing strings default to empty text.
        if (NotificationService.isMediaAvailable) {

            findViewById<CardView>(R.id.music_player).visibility = View.VISIBLE

            val musicArtistName = musicInfo.getString("musicArtistName", "")
            if (musicArtistName != null) {
                findViewById<TextView>(R.id.lock_screen_artist_name).setText(musicArtistName)
            }
            val musicName = musicInfo.getString("musicName", "")
            if (musicName != null) {
                findViewById<TextView>(R.id.lock_screen_music_name).setText(musicName)
            }
            // "null" is the stored sentinel for no artwork; any other value is decoded from Base64
            // by decodeBase64.
            val musicBitmapText = musicInfo.getString("musicBitmap","null")
            if(musicBitmapText != null){
                if (musicBitmapText !="null"){
                    val bitmap = decodeBase64(musicBitmapText)
                    findViewById<ImageView>(R.id.lock_screen_artist_img).setImageBitmap(bitmap)
                }
            }

            // minutes:seconds
            findViewById<TextView>(R.id.lock_screen_music_totalTime).setText("" + NotificationService.musicTime?.div(60000)
                ?.rem(60) + ":" + NotificationService.musicTime?.div(1000)?.rem(60))
            // The total-time label above divides the millisecond duration. For 245000 ms, 245000 /
            // 60000 % 60 = 4 and 245000 / 1000 % 60 = 5, shown as "4:5" with no zero padding; a
            // null musicTime shows "null:null".
            findViewById<TextView>(R.id.lock_screen_music_currentTime).setText("0:00")
        } else {
            findViewById<CardView>(R.id.music_player).visibility = View.GONE
        }
        if (NotificationService.isMediaAvailable == false) {
            findViewById<CardView>(R.id.music_player).visibility = View.GONE
        }


        // Swaps in the activity-scoped ViewModel, starts its loading with cryptoViewModel(), and
        // then attaches the observer. The observer must attach to this same instance to receive
        // its data.
        cryptoViewModel =
            ViewModelProvider(this).get(CryptoViewModel::class.java)
        cryptoViewModel.cryptoViewModel()
        obserCrypto()

        // While the notification list is being dragged, nested scrolling on the enclosing sheet is
        // turned off, so the gesture scrolls the list rather than moving the sheet. It is turned
        // back on once scrolling settles at IDLE.
        findViewById<RecyclerView>(R.id.notiRecyclerLockScreen).addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    System.out.println("kaynakSCROLL UP")
                }else {
                    System.out.println("kaynakSCROLL DOWN")
                }
            }
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ViewCompat.setNestedScrollingEnabled(findViewById<NestedScrollView>(
                        R.id.routeCaptionBottomSheet
                    ), true)
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ViewCompat.setNestedScrollingEnabled(findViewById<NestedScrollView>(
                        R.id.routeCaptionBottomSheet
                    ), false)
                }
            }
        })

        var bottomSheet =
            findViewById<View>(R.id.routeCaptionBottomSheet)
        // The top sheet starts expanded and covers the screen. The receiver's polling loop waits
        // for this same view's bottom edge to reach 0, meaning it has been swiped fully up.
        var sheetBehavior = TopSheetBehavior.from(bottomSheet)
        sheetBehavior.state = TopSheetBehavior.STATE_EXPANDED

        // Hands this activity to NotificationService as its MyListener through a freshly created
        // instance; setValue is the callback used from there.
        NotificationService().setListener(this@LockScreenActivity)
        linearLayoutManager = LinearLayoutManager(this@LockScreenActivity)
        // reverseLayout makes the list's last element lay out first. setValue reapplies both of
        // these settings each time it rebuilds the adapter.
        linearLayoutManager.reverseLayout = true
        linearLayoutManager.stackFromEnd = true
        findViewById<RecyclerView>(R.id.notiRecyclerLockScreen).setLayoutManager(linearLayoutManager)
        // The adapter shares NotiSave.myNotiList and uses this activity as its NotiClick, which
        // routes taps to onItemClickNoti.
        notiAdapter = NotiAdapter(NotiSave.myNotiList, this@LockScreenActivity)
        findViewById<RecyclerView>(R.id.notiRecyclerLockScreen).setAdapter(notiAdapter)

        // If wallpaperShared is null, the safe call yields null and toString turns it into the
        // string "null", so the wallpaper step is skipped just as for an unset value.
        color = MainActivity.colorShared.getString("color", "null").toString()
        font = MainActivity.fontShared.getInt("font", -1)
        walpaper = MainActivity.wallpaperShared?.getString("wallpaper", "null").toString()

        widget1X = MainActivity.centerWidget1X.getInt("centerWidget1X", -1)
        widget1Y = MainActivity.centerWidget1Y.getInt("centerWidget1Y", -1)
        widget2X = MainActivity.centerWidget2X.getInt("centerWidget2X", -1)
        widget2Y = MainActivity.centerWidget2Y.getInt("centerWidget2Y", -1)
        widget3X = MainActivity.centerWidget3X.getInt("centerWidget3X", -1)
        widget3Y = MainActivity.centerWidget3Y.getInt("centerWidget3Y", -1)

        widget4X = MainActivity.centerWidget4X.getInt("centerWidget4X", -1)
        widget4Y = MainActivity.centerWidget4Y.getInt("centerWidget4Y", -1)
        widget5X = MainActivity.centerWidget5X.getInt("centerWidget5X", -1)
        widget5Y = MainActivity.centerWidget5Y.getInt("centerWidget5Y", -1)

        widget6X = MainActivity.centerWidget6X.getInt("centerWidget6X", -1)
        widget6Y = MainActivity.centerWidget6Y.getInt("centerWidget6Y", -1)
        widget7X = MainActivity.centerWidget7X.getInt("centerWidget7X", -1)
        widget8X = MainActivity.centerWidget8X.getInt("centerWidget8X", -1)

        // A missing visibility entry reads as false, which leaves the widget as the layout
        // declares it.
        widget1Visibility = MainActivity.centerWidget1Visibilty.getBoolean("centerWidget1Visibilty", false)
        widget2Visibility = MainActivity.centerWidget2Visibilty.getBoolean("centerWidget2Visibilty", false)
        widget3Visibility = MainActivity.centerWidget3Visibilty.getBoolean("centerWidget3Visibilty", false)
        widget4Visibility = MainActivity.centerWidget4Visibilty.getBoolean("centerWidget4Visibilty", false)
        widget5Visibility = MainActivity.centerWidget5Visibilty.getBoolean("centerWidget5Visibilty", false)
        widget6Visibility = MainActivity.centerWidget6Visibilty.getBoolean("centerWidget6Visibilty", false)
        widget7Visibility = MainActivity.centerWidget7Visibilty.getBoolean("centerWidget7Visibilty", false)
        widget8Visibility = MainActivity.centerWidget8Visibilty.getBoolean("centerWidget8Visibilty", false)


        if(font != -1){
            setFont()
        }

        // setColor must run before setValueWidget, because the donut sections copy
        // GlobalcolorParse when they are built.
        if(color != "null"){
            setColor()
        }

        // Decodes the stored Base64 image and lets Glide scale it to the screen's pixel size and
        // center-crop it. The same drawable becomes the background of both the sheet and the root
        // layout, so the sheet and what lies under it match.
        if(walpaper != "null"){

            val displaymetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displaymetrics)
            val height = displaymetrics.heightPixels
            val width = displaymetrics.widthPixels

            Glide.with(this@LockScreenActivity) // Activity or Fragment instance
                .load(decodeBase64(walpaper))
                .format(DecodeFormat.PREFER_ARGB_8888)
                .apply(RequestOptions().override(width,height)) // remove if you don't want to scale down
                .centerCrop()// remove if you don't want to crop or set to any other scaletype
                .into(object : SimpleTarget<Drawable?>() {
                    // Runs on the main thread once Glide has a drawable. If decoding fails, this
                    // is not called and both views keep their layout backgrounds.
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        findViewById<NestedScrollView>(
                            R.id.routeCaptionBottomSheet
                        ).background = resource

                        findViewById<CoordinatorLayout>(
                            R.id.mainLock
                        ).background = resource
                    }
                })
        }

        // Fills the battery, storage, RAM and temperature widgets after the color is known.
        setValueWidget()

        if (widget1Visibility) {
            findViewById<LinearLayout>(R.id.lockScreen_center_widget_1).visibility = View.VISIBLE
        }
        if (widget2Visibility) {
            findViewById<LinearLayout>(R.id.lockScreen_center_widget_2).visibility = View.VISIBLE
        }
        if (widget3Visibility) {
            findViewById<LinearLayout>(R.id.lockScreen_center_widget_3).visibility = View.VISIBLE
        }
        if (widget4Visibility) {
            findViewById<LinearLayout>(R.id.lockScreen_center_widget_4).visibility = View.VISIBLE
        }
        if (widget5Visibility) {
            findViewById<LinearLayout>(R.id.lockScreen_center_widget_5).visibility = View.VISIBLE
        }
        if (widget6Visibility) {
            findViewById<LinearLayout>(R.id.lockScreen_center_widget_6).visibility = View.VISIBLE
        }
        if (widget7Visibility) {
            findViewById<LinearLayout>(R.id.lockScreen_center_widget_7).visibility = View.VISIBLE
        }
        if (widget8Visibility) {
            findViewById<LinearLayout>(R.id.lockScreen_center_widget_8).visibility = View.VISIBLE
        }

        // Each positioned widget gets its saved X as the left margin, and its other margins are
        // zeroed. For example, widget1X = 120 with widget1Y = 300 gives a left margin of 120 px
        // and a top margin of 0. Widgets 1 to 5 need both X and Y set, widgets 6 to 8 only X.
        if (widget1X != -1 && widget1Y != -1){
            val constLayParams : ConstraintLayout.LayoutParams = findViewById<LinearLayout>(R.id.lockScreen_center_widget_1).layoutParams as (ConstraintLayout.LayoutParams)
            constLayParams.leftMargin = widget1X
            constLayParams.topMargin = 0
            constLayParams.rightMargin = 0
            constLayParams.bottomMargin = 0
            findViewById<LinearLayout>(R.id.lockScreen_center_widget_1).layoutParams = constLayParams
        }
        if (widget2X != -1  && widget2Y != -1 ){
            val constLayParams : ConstraintLayout.LayoutParams = findViewById<LinearLayout>(R.id.lockScreen_center_widget_2).layoutParams as (ConstraintLayout.LayoutParams)
            constLayParams.leftMargin = widget2X
            constLayParams.topMargin = 0
            constLayParams.rightMargin = 0
            constLayParams.bottomMargin = 0
            findViewById<LinearLayout>(R.id.lockScreen_center_widget_2).layoutParams = constLayParams
        }
        if (widget3X != -1 && widget3Y != -1  ){
            val constLayParams : ConstraintLayout.LayoutParams = findViewById<LinearLayout>(R.id.lockScreen_center_widget_3).layoutParams as (ConstraintLayout.LayoutParams)
            constLayParams.leftMargin = widget3X
            constLayParams.topMargin = 0
            constLayParams.rightMargin = 0
            constLayParams.bottomMargin = 0
            findViewById<LinearLayout>(R.id.lockScreen_center_widget_3).layoutParams = constLayParams
        }

        if (widget4X != -1 && widget4Y != -1){
            val constLayParams : ConstraintLayout.LayoutParams = findViewById<LinearLayout>(R.id.lockScreen_center_widget_4).layoutParams as (ConstraintLayout.LayoutParams)
            constLayParams.leftMargin = widget4X
            constLayParams.topMargin = 0
            constLayParams.rightMargin = 0
            constLayParams.bottomMargin = 0
            findViewById<LinearLayout>(R.id.lockScreen_center_widget_4).layoutParams = constLayParams
        }
        if (widget5X != -1 && widget5Y != -1  ){
            val constLayParams : ConstraintLayout.LayoutParams = findViewById<LinearLayout>(R.id.lockScreen_center_widget_5).layoutParams as (ConstraintLayout.LayoutParams)
            constLayParams.leftMargin = widget5X
            constLayParams.topMargin = 0
            constLayParams.rightMargin = 0
            constLayParams.bottomMargin = 0
            findViewById<LinearLayout>(R.id.lockScreen_center_widget_5).layoutParams = constLayParams
        }

        if (widget6X != -1 ){
            val constLayParams : ConstraintLayout.LayoutParams = findViewById<LinearLayout>(R.id.lockScreen_center_widget_6).layoutParams as (ConstraintLayout.LayoutParams)
            constLayParams.leftMargin = widget6X
            constLayParams.topMargin = 0
            constLayParams.rightMargin = 0
            constLayParams.bottomMargin = 0
            findViewById<LinearLayout>(R.id.lockScreen_center_widget_6).layoutParams = constLayParams
        }
        if (widget7X != -1 ){
            val constLayParams : ConstraintLayout.LayoutParams = findViewById<LinearLayout>(R.id.lockScreen_center_widget_7).layoutParams as (ConstraintLayout.LayoutParams)
            constLayParams.leftMargin = widget7X
            constLayParams.topMargin = 0
            constLayParams.rightMargin = 0
            constLayParams.bottomMargin = 0
            findViewById<LinearLayout>(R.id.lockScreen_center_widget_7).layoutParams = constLayParams
        }
        if (widget8X != -1 ){
            val constLayParams : ConstraintLayout.LayoutParams = findViewById<LinearLayout>(R.id.lockScreen_center_widget_8).layoutParams as (ConstraintLayout.LayoutParams)
            constLayParams.leftMargin = widget8X
            constLayParams.topMargin = 0
            constLayParams.rightMargin = 0
            constLayParams.bottomMargin = 0
            findViewById<LinearLayout>(R.id.lockScreen_center_widget_8).layoutParams = constLayParams
        }



        // Requests keyguard dismissal on API 26 and up, then finds the activity that handles image
        // capture and launches that app's component as a MAIN/LAUNCHER intent rather than as a
        // capture request. If no app resolves, the !! throws, the empty catch swallows it, and
        // nothing opens.
        findViewById<ImageView>(R.id.locksScreenCamera2).setOnClickListener {

            val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                keyguardManager.requestDismissKeyguard(this, null)
            }


            val camerabtn = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            try {
                val manager: PackageManager = getPackageManager()
                val info = manager.resolveActivity(camerabtn, 0)
                val name: ComponentName = ComponentName(info!!.activityInfo.packageName, info.activityInfo.name)
                val i = Intent()
                i.setComponent(name)
                i.setAction(Intent.ACTION_MAIN)
                i.addCategory(Intent.CATEGORY_LAUNCHER)
                startActivity(i)
            } catch (ex: java.lang.Exception) {
            }
        }

        // flashCount holds the next action: 1 means the next tap turns the torch on, 0 means it
        // turns it off. The first camera id is used. Below API 23 the counter still flips while
        // the torch stays unchanged.
        var flashCount = 1
        findViewById<ImageView>(R.id.lockScreenFlash2).setOnClickListener {
            val camManager = getSystemService(CAMERA_SERVICE) as CameraManager
            val cameraId = camManager.cameraIdList[0]

            when(flashCount){
                0 -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        camManager.setTorchMode(cameraId, false)
                    }
                    flashCount = 1
                }
                1 ->{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        camManager.setTorchMode(cameraId, true)
                    }
                    flashCount = 0
                }
            }
        }

        // Runs the memory-clearing passes, gives a short haptic pulse, and then shows convertRam,
        // which freeMemory has just refreshed, as the free-RAM label.
        findViewById<LinearLayout>(R.id.lockScreen_center_widget_7).setOnClickListener {

            freeMemory(this@LockScreenActivity)
            vibrateAppButton(this@LockScreenActivity)
            findViewById<TextView>(R.id.lockScreen_center_widget_7_mem_clear_text).text = " " + Formatter.formatFileSize(this@LockScreenActivity, convertRam) + " Ram Free "
        }

        // downTime is captured once, when onCreate runs, and every media button reuses it as both
        // down and event time. Each tap dispatches only an ACTION_DOWN key event to the current
        // media session through AudioManager.
        var audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        val downTime = SystemClock.uptimeMillis()
        val eventTime = downTime


        // Skipping resets the elapsed time and shuts down scheduler. A shut-down executor accepts
        // no new tasks for the rest of this activity's life.
        findViewById<ImageView>(R.id.music_back_button).setOnClickListener {

            currentMusicTime = 0
            isBreak = true
            scheduler.shutdown()

            var event =  KeyEvent(downTime, eventTime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS, 0)
            audioManager.dispatchMediaKeyEvent(event)
        }


        // Sends a pause key without touching currentMusicTime or the scheduler, unlike the skip
        // buttons.
        findViewById<ImageView>(R.id.music_pause_button).setOnClickListener {
            var event =  KeyEvent(downTime, eventTime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE, 0)
            audioManager.dispatchMediaKeyEvent(event)
        }


        // Mirrors the previous button: it resets elapsed time, shuts down the scheduler, and sends
        // the next-track key.
        findViewById<ImageView>(R.id.music_forward_button).setOnClickListener {

            currentMusicTime = 0
            isBreak = true
            scheduler.shutdown()

            var event =  KeyEvent(downTime, eventTime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT, 0)
            audioManager.dispatchMediaKeyEvent(event)
        }

        // Registered last, after the top sheet exists, because the polling loop started by the
        // receiver reads the sheet's bounds.
        registerBroadcastReceiver()

    }
    /**
     * Registered on the application context; onDestroy unregisters it and cancels its dismiss
     * loops, so each lock screen's receiver lives as long as that lock screen.
     */
    private fun registerBroadcastReceiver() {
        // Screen on, screen off and user-present broadcasts all run the same check below.
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilter.addAction(Intent.ACTION_USER_PRESENT)

        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val strAction = intent.action
                val keyguardManager: KeyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                if (strAction != null) {
                    when (strAction) {
                        // inKeyguardRestrictedInputMode is true while the keyguard is showing;
                        // that case starts a polling coroutine. Otherwise the device is already
                        // unlocked, so the flag is set and the task closes.
                        Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF, Intent.ACTION_USER_PRESENT -> if (keyguardManager.inKeyguardRestrictedInputMode()) {

                            println("Screen off LOCKED")

                            // wait until the sheet is swiped away, then dismiss the keyguard
                            receiverScope.launch{
                                // Checks the flag, waits 100 ms, then tests whether the sheet's
                                // bottom has reached the top edge. A flag set to true therefore
                                // ends the loop within one tick, and the dismissal code below runs
                                // only after a break.
                                while (true){
                                    if (kilitAcildiMi){
                                        return@launch;
                                    }
                                    delay(100)
                                    if(findViewById<NestedScrollView>(R.id.routeCaptionBottomSheet).bottom == 0 ) break
                                }
                                // API 26 and up ask the system to dismiss the keyguard for this
                                // activity. Older versions disable it through two KeyguardLock
                                // handles with different tags, add window flags and close the
                                // task.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                                    val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                                    keyguardManager.requestDismissKeyguard(this@LockScreenActivity, null)

                                }else{
                                    println("Android 7 de çalıştı!!")
                                    val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                                    val lock = keyguardManager.newKeyguardLock("MyApp")
                                    lock.disableKeyguard()

                                    val keyguardManager2 = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                                    val lock2 = keyguardManager2.newKeyguardLock(Context.KEYGUARD_SERVICE)
                                    lock2.disableKeyguard()

                                    window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_FULLSCREEN)
                                    finishAndRemoveTask()
                                }



                            }

                            // launch returns at once, so this reset runs before the loop's first
                            // check. A pending loop is stopped by a later broadcast that finds
                            // the keyguard gone and sets the flag to true, or by onDestroy.
                            kilitAcildiMi = false

                        } else {
                            // Marks the lock as gone so that pending polling loops return, then
                            // removes the task and finishes this activity.
                            kilitAcildiMi = true
                            println("Screen off UNLOCKED")
                            finishAndRemoveTask()
                            finish()
                        }

                    }
                }
            }
        }
        // Registered on the application context rather than the activity; onDestroy unregisters it
        // the same way.
        applicationContext.registerReceiver(mReceiver, intentFilter)
    }

    fun obserCrypto(){
        // Bound to this activity's lifecycle, so updates arrive only while it is started. If
        // observableCoinList is null, nothing is observed and the crypto widget keeps its layout
        // text.
        cryptoViewModel.observableCoinList?.observe(this, Observer { value ->
            if (value != null) {

                // Splits the price string at the first dot. If there is no dot, substringAfter
                // returns the whole string, so decimalPart equals intPart.
                val intPart = value.price!!.substringBefore(".")
                val decimalPart = value.price!!.substringAfter(".")

                val intPartLenght = intPart.length

                var newPriceText = ""

                // Inserts one comma before the last three integer digits and keeps two decimals.
                // For example, "43567.12345" has intPart "43567" of length 5, giving "43" + "," +
                // "567" + "." + "12" = "43,567.12". Length 7 gives "1234,567.xx". Lengths above 10
                // set no text here.
                if (intPartLenght >= 4 ) {
                    when (intPartLenght) {
                        4 -> {
                            val a = intPart.substring(0, 1)
                            val b = intPart.substring(1, 4)
                            val c = decimalPart.substring(0, 2)
                            newPriceText = "" + a + "," + b + "." + c
                            findViewById<TextView>(R.id.lockScreen_center_widget_8_cryptoPrice).setText(newPriceText)
                        }

                        5 -> {
                            val a = intPart.substring(0, 2)
                            val b = intPart.substring(2, 5)
                            val c = decimalPart.substring(0, 2)
                            newPriceText = "" + a + "," + b + "." + c
                            findViewById<TextView>(R.id.lockScreen_center_widget_8_cryptoPrice).setText(newPriceText)
                        }

                        6 -> {
                            val a = intPart.substring(0, 3)
                            val b = intPart.substring(3, 6)
                            val c = decimalPart.substring(0, 2)
                            newPriceText = "" + a + "," + b + "." + c
                            findViewById<TextView>(R.id.lockScreen_center_widget_8_cryptoPrice).setText(newPriceText)
                        }
                        7 -> {
                            val a = intPart.substring(0, 4)
                            val b = intPart.substring(4, 7)
                            val c = decimalPart.substring(0, 2)
                            newPriceText = "" + a + "," + b + "." + c
                            findViewById<TextView>(R.id.lockScreen_center_widget_8_cryptoPrice).setText(newPriceText)
                        }
                        8 -> {
                            val a = intPart.substring(0, 5)
                            val b = intPart.substring(5, 8)
                            val c = decimalPart.substring(0, 2)
                            newPriceText = "" + a + "," + b + "." + c
                            findViewById<TextView>(R.id.lockScreen_center_widget_8_cryptoPrice).setText(newPriceText)
                        }
                        9 -> {
                            val a = intPart.substring(0, 6)
                            val b = intPart.substring(6, 9)
                            val c = decimalPart.substring(0, 2)
                            newPriceText = "" + a + "," + b + "." + c
                            findViewById<TextView>(R.id.lockScreen_center_widget_8_cryptoPrice).setText(newPriceText)
                        }
                        10 -> {
                            val a = intPart.substring(0, 7)
                            val b = intPart.substring(7, 10)
                            val c = decimalPart.substring(0, 2)
                            newPriceText = "" + a + "," + b + "." + c
                            findViewById<TextView>(R.id.lockScreen_center_widget_8_cryptoPrice).setText(newPriceText)
                        }
                    }

                }

                // Integer parts of one to three digits keep three decimals, so "123.456789"
                // becomes "123.456". decimalPart must have at least three characters.
                if (intPartLenght <= 3 && intPartLenght != 0) {
                    val c = decimalPart.substring(0, 3)
                    newPriceText = "" + intPart + "." + c
                    findViewById<TextView>(R.id.lockScreen_center_widget_8_cryptoPrice).setText(newPriceText)
                }

                // Runs after the block above, which also matches a one-digit "0", and overwrites
                // its text with the full decimal part, so "0.00001234" stays whole.
                if (intPart == "0") {
                    newPriceText = "" + intPart + "." + decimalPart
                    findViewById<TextView>(R.id.lockScreen_center_widget_8_cryptoPrice).setText(newPriceText)
                }

                // Takes the symbol up to the quote-asset suffix, upper-cases it and appends
                // "-USD", so "abcusdt" becomes "ABC-USD". A symbol without that suffix is kept
                // whole.
                findViewById<TextView>(R.id.lockScreen_center_widget_8_cryptoName).setText(value.symbol!!.substringBefore("USDT").uppercase()+"-USD")


                // Compares the parsed price with the previous one to pick the up, down or flat
                // drawable, then stores it for the next update.
                if(value.price!!.toDouble() > cryptoOldPrice){
                    findViewById<ImageView>(R.id.lockScreen_center_widget_8_cryptoArrow).setImageDrawable(getDrawable(
                        R.drawable.up))
                }else if(value.price!!.toDouble() < cryptoOldPrice){
                    findViewById<ImageView>(R.id.lockScreen_center_widget_8_cryptoArrow).setImageDrawable(getDrawable(
                        R.drawable.down))
                }else if(value.price!!.toDouble() == cryptoOldPrice){
                    findViewById<ImageView>(R.id.lockScreen_center_widget_8_cryptoArrow).setImageDrawable(getDrawable(
                        R.drawable.shape4))
                }

                cryptoOldPrice = value.price!!.toDouble()

            }
        })
    }

    /**
     * Base64.DEFAULT accepts the line breaks written by encodeTobase64. Malformed Base64 throws
     * IllegalArgumentException, and bytes that are not an image make BitmapFactory return null.
     */
    fun decodeBase64(input: String): Bitmap? { //almiş olduğu base64 stringini bitmap muhabbetine çeviriyor ondan sonra bitmap olan image viewe atıyoruz
        val decodedByte = Base64.decode(input, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.size)
    }


    /**
     * Maps the stored index to a typeface for the large clock only. Indexes 0 to 5 pick fonts, and
     * any other value falls back to the same font as 0.
     */
    private fun setFont() {
        if (font == 0) {
            val typeface = ResourcesCompat.getFont(this, R.font.font4)

            findViewById<TextClock>(R.id.lockscreen_time1).typeface = typeface
        } else if (font == 1) {
            val typeface = ResourcesCompat.getFont(this, R.font.font5)

            findViewById<TextClock>(R.id.lockscreen_time1).typeface = typeface
        } else if (font == 2) {
            val typeface = ResourcesCompat.getFont(this, R.font.font8)

            findViewById<TextClock>(R.id.lockscreen_time1).typeface = typeface
        } else if (font == 3) {
            val typeface = ResourcesCompat.getFont(this, R.font.font7)

            findViewById<TextClock>(R.id.lockscreen_time1).typeface = typeface
        } else if (font == 4) {
            val typeface = ResourcesCompat.getFont(this, R.font.font6)

            findViewById<TextClock>(R.id.lockscreen_time1).typeface = typeface
        } else if (font == 5) {
            val typeface = ResourcesCompat.getFont(this, R.font.font10)

            findViewById<TextClock>(R.id.lockscreen_time1).typeface = typeface
        } else {
            val typeface = ResourcesCompat.getFont(this, R.font.font4)

            findViewById<TextClock>(R.id.lockscreen_time1).typeface = typeface
        }
    }

    private fun setColor() {
        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a known color name and throws
        // IllegalArgumentException otherwise. onCreate calls this method only when the stored
        // string is not "null".
        val colorParse = Color.parseColor(color)




        findViewById<TextClock>(R.id.lockScreen_motnh_day_1).setTextColor(colorParse)
        findViewById<TextClock>(R.id.lockscreen_time1).setTextColor(colorParse)
        findViewById<ImageView>(R.id.lockScreen_large_phone1).setColorFilter(colorParse)
        // SRC_IN keeps the drawable's shape and replaces its pixels with the chosen color, tinting
        // the whole progress drawable.
        findViewById<ProgressBar>(R.id.progress_bar_widget_1).progressDrawable.setColorFilter(
            colorParse,
            PorterDuff.Mode.SRC_IN
        )

        findViewById<ImageView>(R.id.lockScreen_small_phone1).setColorFilter(colorParse)
        findViewById<TextView>(R.id.lockScreen_battery_Text1).setTextColor(colorParse)
        findViewById<TextView>(R.id.phone_name_model).setTextColor(colorParse)
        findViewById<ProgressBar>(R.id.lockScreen_horizontal_battery_progress1).progressDrawable.setColorFilter(
            colorParse,
            PorterDuff.Mode.SRC_IN
        )

        findViewById<ImageView>(R.id.lockScreen_circle_bg1).setColorFilter(colorParse)
        findViewById<TextClock>(R.id.lockScreen_circle_month_day1).setTextColor(colorParse)


        findViewById<TextView>(R.id.lockScreen_center_widget_4_text).setTextColor(colorParse)
        findViewById<TextView>(R.id.lockScreen_center_widget_5_text).setTextColor(colorParse)
        findViewById<TextView>(R.id.lockScreen_center_widget_6_text).setTextColor(colorParse)
        findViewById<TextView>(R.id.lockScreen_center_widget_7_mem_clear_text).setTextColor(
            colorParse
        )
        findViewById<ImageView>(R.id.lockScreen_center_widget_7_mem_clear_ico).setColorFilter(
            colorParse
        )

        findViewById<TextView>(R.id.lockScreen_center_widget_8_cryptoPrice).setTextColor(colorParse)
        findViewById<TextView>(R.id.lockScreen_center_widget_8_cryptoName).setTextColor(
            colorParse
        )

        findViewById<ImageView>(R.id.lockScreen_center_widget_8_cryptoArrow).setColorFilter(
            colorParse
        )


        // Stored so that the donut sections built later in setValueWidget use the same color.
        GlobalcolorParse = colorParse
    }



    /**
     * Each battery call reads the sticky battery intent again. The text is prefixed, for example
     * "%85".
     */
    private fun setValueWidget(){

        findViewById<ProgressBar>(R.id.progress_bar_widget_1).setProgress(
            batteryLevel(
                applicationContext
            ).toInt()
        )
        findViewById<TextView>(R.id.phone_name_model).setText(phoneName())
        findViewById<TextView>(R.id.lockScreen_battery_Text1).setText("%" + batteryLevel(applicationContext))
        findViewById<ProgressBar>(R.id.lockScreen_horizontal_battery_progress1).setProgress(batteryLevel(
            applicationContext
        ).toInt())

        totalStorage()
        freeRam()
        batteryTemp()
    }




    private fun totalStorage() {
        // Total bytes are block size times block count, then whole megabytes by integer division.
        val stat = StatFs(Environment.getExternalStorageDirectory().getPath())
        val bytesTotal =
            stat.blockSize.toLong() * stat.blockCount.toLong() //toplam boyutunu Byte türünden getiriyor. 1 byte = 8 bit (ikilik sayı sistemi)

        val megTotal = bytesTotal / (1024 * 1024) //kaç mb olduğunu buluyoruz burada.
        val gigaTotal = megTotal / 1024.0

        System.out.println(gigaTotal)

        // A second StatFs on the same path supplies the available block count, multiplied by the
        // first one's block size.
        var stat2 = StatFs(Environment.getExternalStorageDirectory().getPath())
        var bytesAvailable: Long
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            bytesAvailable = stat.blockSizeLong * stat2.availableBlocksLong
        } else {
            bytesAvailable = stat.blockSize.toLong() * stat2.availableBlocks.toLong()
        }
        val megAvailable = bytesAvailable / (1024 * 1024)

        Log.e("", "Available MB : $megAvailable")

        System.out.println("Available MB : " + megAvailable)

        // Used share as an integer percent: 60000 MB total with 15000 MB available gives 45000
        // used, 45000 * 100 / 60000 = 75, and a donut amount of 0.75.
        var toplam = megTotal.toInt()
        var kullanillan = toplam - megAvailable.toInt()
        var yuzde = (kullanillan * 100) / toplam

        var storageSection = DonutSection(
            name = "storage",
            color = GlobalcolorParse,
            amount = (yuzde.toFloat() / 100),
        )

        findViewById<DonutProgressView>(R.id.lockScreen_center_widget4_donut_view).submitData(
            listOf(storageSection)
        )
    }

    private fun freeRam(){
        val mi = ActivityManager.MemoryInfo()
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(mi)

        val ramTotal = mi.totalMem
        val ramAvail = mi.availMem
        val ramUsed = ramTotal - ramAvail
        // Computed in Long, only for the log line below.
        val percent = (100 * ramUsed / ramTotal)

        Log.d("AppLog", "total:" + Formatter.formatFileSize(this, ramTotal) + " free:" + Formatter.formatFileSize(this, ramAvail) +
                " used:" + Formatter.formatFileSize(this, ramUsed) + " ("+percent+"%)")


        // The donut uses kilobytes as Int. A 4 GiB total is 4194304 KB; with 1 GiB, 1048576 KB,
        // available, the used part is 3145728 KB, 75 percent and an amount of 0.75.
        var toplam =  (ramTotal / 1024).toInt()
        var kullanillan = toplam- (ramAvail / 1024).toInt()
        var yuzde = (kullanillan * 100) / toplam

        var ramSection = DonutSection(
            name ="ram",
            color = GlobalcolorParse,
            amount = (yuzde.toFloat() / 100),
        )
        findViewById<DonutProgressView>(R.id.lockScreen_center_widget5_donut_view).submitData(
            listOf(ramSection)
        )

        // A second memory read supplies convertRam and the free-RAM text of widget 7.
        var manager: ActivityManager = getSystemService(
            ACTIVITY_SERVICE
        ) as ActivityManager
        var mi2 = ActivityManager.MemoryInfo()

        manager.getMemoryInfo(mi2)

        convertRam = mi2.availMem
        findViewById<TextView>(R.id.lockScreen_center_widget_7_mem_clear_text).setText(Formatter.formatFileSize(this, convertRam) + " Ram Free")
    }
    /**
     * Last sampled available RAM in bytes. freeRam and freeMemory write it, and the widget 7 click
     * reads it after freeMemory.
     */
    private var convertRam : Long = 0
    /**
     * Runs finalization and garbage collection in this process, then three kill passes: listed
     * running processes, this app's other processes, and every non-system installed package. It
     * then re-reads available memory into convertRam and shows it in a toast.
     */
    fun freeMemory(context: Context) {

        System.runFinalization()
        Runtime.getRuntime().gc()
        System.gc()
        killProcess(context)
        killAllOtherProcess(context)
        killAll(context)
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(mi)
        convertRam = mi.availMem

        Toast.makeText(  context, "  Memory Cleared, " + Formatter.formatFileSize(context, mi.availMem) + " Free  ", Toast.LENGTH_SHORT ).show()

    }
    /**
     * Asks the system to kill each running process the app can see, except those whose names are
     * in the fixed list or start with the given prefix. killBackgroundProcesses needs the
     * KILL_BACKGROUND_PROCESSES permission.
     */
    fun killProcess(context: Context) {
        val am = context.applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val processes = am.runningAppProcesses
        for (pi in processes) {
            if (pi != null && pi.processName != null && pi.processName.length > 0 && pi.processName != "system" && pi.processName != "launcher" && pi.processName != "android.process.media" && pi.processName != "android.process.acore" && pi.processName != "com.android.phone" && pi.processName != "com.fb.FileBrower" && pi.processName != "com.ott_pro.launcher" && pi.processName != "com.ott_pro.upgrade" && pi.processName != "com.example.airplay" && pi.processName != "com.amlogic.mediacenter" && pi.processName != "com.android.dreams.phototable" && pi.processName != "com.amlogic.inputmethod.remote" && !pi.processName.startsWith(
                    "com.sampledev"
                )) {
                am.killBackgroundProcesses(pi.processName)
            }
        }
    }
    /**
     * Only processes with this app's uid and a pid other than the current one are killed. A null
     * process list returns at once.
     */
    fun killAllOtherProcess(context: Context) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = activityManager.runningAppProcesses ?: return
        for (process in processes) {
            if (process.uid == Process.myUid() && process.pid != Process.myPid()) {
                Process.killProcess(process.pid)
            }
        }
    }
    /**
     * FLAG_SYSTEM is bit value 1, so the masked result is 1 exactly for system apps, which are
     * skipped. Every other installed package except the one named gets a background kill request.
     */
    fun killAll(context: Context) {
        val pm = context.packageManager
        //get a list of installed apps.
        val packages = pm.getInstalledApplications(0)
        for (packageInfo in packages) {
            if (packageInfo.flags and ApplicationInfo.FLAG_SYSTEM != 1 && packageInfo.packageName != "com.pritenex.applewatch.ramcleneardemo") {
                val manager =
                    context.applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
                manager.killBackgroundProcesses(packageInfo.packageName)
            }
        }
    }


    fun vibrateAppButton(context: Context) {
        val vibrator =
            ContextCompat.getSystemService(context, Vibrator::class.java)
        // After a 0 ms start delay, the pattern alternates 4 ms on and 10 ms off for eight pulses,
        // about 112 ms. A repeat index of -1 plays it once.
        val vibrationPattern = longArrayOf(0, 4, 10 , 4, 10, 4, 10, 4, 10, 4, 10, 4, 10, 4, 10, 4, 10)

        //indicate vibration pattern on/off
        vibrator?.run {
            // API 26 and up wrap the pattern in a VibrationEffect; older versions use the
            // long-array overload. A missing Vibrator skips both.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(vibrationPattern,-1))

            } else {
                vibrator.vibrate(vibrationPattern, -1)
            }
        }
    }


    private fun batteryTemp() {
        val batteryIntent = registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )



        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 352 becomes 35 after division and
        // truncation.
        val temp = (batteryIntent!!.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0).toFloat() / 10).toInt()
        // 80 degrees counts as a full ring: 35 * 100 / 80 = 43, shown as 0.43.
        var yuzdeTemp = (temp * 100) / 80
        var tempSection = DonutSection(
            name = "temp",
            color = GlobalcolorParse,
            amount = (yuzdeTemp.toFloat() / 100),
        )
        findViewById<DonutProgressView>(R.id.lockScreen_center_widget6_donut_view).submitData(
            listOf(tempSection)
        )
    }

    /**
     * Reads the sticky battery intent without registering a receiver. Level 85 on scale 100
     * returns "85". If the intent is missing, both values are -1, the ratio is 1.0 and the result
     * is "100".
     */
    private fun batteryLevel(context: Context): String {
        val batteryIntent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level: Int = batteryIntent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale: Int = batteryIntent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1

        return ((level.toFloat() / scale.toFloat()) * 100).toInt().toString()
    }

    private fun phoneName(): String{
        // DEVICE_NAME is the user-visible device name from global settings; a null value becomes
        // the string "null".
        val deviceModel: String? = Settings.Global.getString(contentResolver, Settings.Global.DEVICE_NAME)
        return deviceModel.toString()
    }

    /**
     * FLAG_LAYOUT_NO_LIMITS lets the window extend under the status bar, so the wallpaper and
     * sheet reach the top edge.
     */
    fun transparentStatusBar(){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
    }



    /**
     * While the stored locking state is true, leaving the screen, for example by pressing Home,
     * starts the lock screen again in a new task, and CLEAR_TOP reuses the task's existing
     * instance.
     */
    override fun onStop() {
        super.onStop()
        if(sharedPref!!.getIsLocking() == true){
            Log.d("[JavascriptInterface]", "getIsLockScreenRunning - true")
            val intent = Intent(applicationContext, LockScreenActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }else {
            Log.d("[JavascriptInterface]", "getIsLockScreenRunning - false")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the application-context receiver, and cancelling the scope stops any polling
        // loop that is still waiting for the sheet.
        applicationContext.unregisterReceiver(mReceiver)
        receiverScope.cancel()
    }

    /**
     * Back starts a new instance of this activity instead of calling super, so Back never closes
     * the lock screen.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, LockScreenActivity::class.java))
    }

    /**
     * The notification's package must be non-null. Its app is opened first, when it has a launcher
     * entry, and then keyguard dismissal is requested on API 26 and up.
     */
    override fun onItemClickNoti(notiModel: NotiModel) {

        val pckName = notiModel.notiPackageName
        // Packages without a launcher entry return null and open nothing, but dismissal is still
        // requested.
        val intent = packageManager.getLaunchIntentForPackage(pckName)
        if (intent != null) startActivity(intent)

        val keyguardManager =
            this@LockScreenActivity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            keyguardManager.requestDismissKeyguard(this@LockScreenActivity, null)
        }

    }

    override fun setValue(packageName: String?) {

        // Reapplies the layout manager and builds a new adapter over the shared list on each
        // callback, so the list starts fresh every time.
        findViewById<RecyclerView>(R.id.notiRecyclerLockScreen).setLayoutManager(linearLayoutManager)
        linearLayoutManager.reverseLayout = true
        linearLayoutManager.stackFromEnd = true

        notiAdapter = NotiAdapter(NotiSave.myNotiList, this@LockScreenActivity)
        findViewById<RecyclerView>(R.id.notiRecyclerLockScreen).setAdapter(notiAdapter)

        // Posted to the main looper, so the list update runs after the current message, once the
        // new adapter is attached.
        Handler(Looper.getMainLooper()).post { notiAdapter!!.updateNotiList(NotiSave.myNotiList) }

        // Shows the card and writes each available field both to its view and to the "music"
        // preferences. commit writes synchronously, so the values are on disk before onCreate of a
        // later instance reads them.
        if(NotificationService.isMediaAvailable == true) {
            findViewById<CardView>(R.id.music_player).visibility = View.VISIBLE
            if (NotificationService.musicArtistName != null) {
                findViewById<TextView>(R.id.lock_screen_artist_name).setText(
                    NotificationService.musicArtistName
                )
                musicInfo.edit().putString("musicArtistName",NotificationService.musicArtistName).commit()
            }
            if (NotificationService.musicName != null) {
                findViewById<TextView>(R.id.lock_screen_music_name).setText(
                    NotificationService.musicName
                )
                musicInfo.edit().putString("musicName",NotificationService.musicName).commit()
            }
            if (NotificationService.musicBitmap != null) {
                // Stores the art as Base64 PNG text, which onCreate turns back into a bitmap
                // through decodeBase64.
                musicInfo.edit().putString("musicBitmap",encodeTobase64(NotificationService.musicBitmap!!)).commit()
                findViewById<ImageView>(R.id.lock_screen_artist_img).setImageBitmap(NotificationService.musicBitmap)
            }
            // minutes:seconds
            findViewById<TextView>(R.id.lock_screen_music_totalTime).setText("" + NotificationService.musicTime?.div(60000)
                ?.rem(60) + ":" + NotificationService.musicTime?.div(1000)?.rem(60))
            // The total-time label uses the same minute and second split as onCreate, and the
            // elapsed label restarts at 0:00 on every callback.
            findViewById<TextView>(R.id.lock_screen_music_currentTime).setText("0:00")
        }else{
            findViewById<CardView>(R.id.music_player).visibility = View.GONE

        }
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect. decodeBase64 reads the result
     * back with the same flag.
     */
    fun encodeTobase64(image: Bitmap): String {
        val baos = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
    }




}
