/*
 * Lets the user lay out a lock-screen preview: a clock font, a tint colour, which of eight widgets
 * appear, where each widget sits horizontally, and a cryptocurrency for one widget. onCreate reads
 * every saved choice from preference stores held on MainActivity and applies them to the views. It
 * then wires the font and widget grids, the colour and coin lists, the drag handlers and the
 * buttons. Each choice is committed to those stores as soon as it is made, so Done only shows a
 * dialog and returns to MainActivity. Cancel, and Back under one flag state, write false back for
 * widgets 1 to 6 touched in this session. The storage, RAM and temperature gauges are donut rings
 * tinted with the current colour, so the colour has to be set before they are drawn.
 */
package com.developer.soutos16lockscreen.activity

import android.app.ActivityManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.text.format.Formatter
import android.util.Base64
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextClock
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.futured.donut.DonutProgressView
import app.futured.donut.DonutSection
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.developer.soutos16lockscreen.R
import com.developer.soutos16lockscreen.adapter.ColorAdapter
import com.developer.soutos16lockscreen.adapter.CryptoListAdapter
import com.developer.soutos16lockscreen.helper.WidgetPropertyHelper
import com.developer.soutos16lockscreen.model.ColorModel
import com.developer.soutos16lockscreen.model.LocalCryptoListModel
import com.developer.soutos16lockscreen.model.LocalCrytpoName
import com.developer.soutos16lockscreen.utils.ColorData
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Receives colour picks and coin picks from its two adapters through the two onItemClickListener
 * overloads, one taking a ColorModel and one taking a LocalCryptoListModel.
 */
class LockScreenCustomizeActivity : AppCompatActivity(), ColorAdapter.ListenerColor,
    CryptoListAdapter.Listener {
    /**
     * Saved font index, expected in 0 to 5; -1 means nothing is stored, and onCreate then skips
     * setFont and leaves the layout's own typeface.
     */
    private var font: Int = -1
    /**
     * Saved colour string; the literal "null" is the no-value sentinel, and onCreate checks for it
     * before anything reaches Color.parseColor.
     */
    private var color: String = "null"
    /**
     * Saved wallpaper as Base64 text, with the same "null" sentinel; setWallaper decodes it into a
     * Bitmap.
     */
    private var wallpaper: String = "null"

    private var isActivityDestory = false
    /**
     * Index of the last tapped child in either the font grid or the widget grid; both click
     * handlers write it and then branch on it.
     */
    private var fontSelected = 0

    /**
     * Stored visibility of widgets 1 to 8, loaded in onCreate with a default of false; a true
     * value makes the matching center_widget visible at start.
     */
    private var widget1Visibility = true
    private var widget2Visibility = true
    private var widget3Visibility = true
    private var widget4Visibility = true
    private var widget5Visibility = true
    private var widget6Visibility = true
    private var widget7Visibility = true
    private var widget8Visibility = true
    /**
     * Set to true when Done is pressed.
     */
    private var isDoneButtonClick = false
    /**
     * Marks widgets 1 to 6 that were added or closed during this session; Cancel, Back and
     * HideWidget use these marks to commit false for those widgets.
     */
    private var localWidget1Visibility = false
    private var localWidget2Visibility = false
    private var localWidget3Visibility = false
    private var localWidget4Visibility = false
    private var localWidget5Visibility = false
    /**
     * Set on ACTION_DOWN over any widget; the main2 click handler hides the widget sheet only once
     * this is true.
     */
    private var main1Click = false
    private var localWidget6Visibility = false
    /**
     * Kept so that onDestroy can dismiss the dialog that Done shows.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Companion fields belong to the class rather than an instance, so a coin picked here stays
     * readable after this activity finishes.
     */
    companion object {
        /**
         * Uppercased symbol of the chosen coin; empty until a coin is picked.
         */
        var localCryptoSelectValue = ""
        /**
         * Relative price-query path built from that symbol; the same string is committed to
         * cryptoUrlSave.
         */
        var cryptoUrl = ""
    }

    /**
     * Current tint as an ARGB int; totalStorage, freeRam and batteryTemp read it as the donut
     * colour, so it must be updated before they run.
     */
    private var GlobalcolorParse = Color.parseColor("#E6FFFFFF")
    /**
     * Saved drag positions for each widget, with -1 meaning never dragged; onCreate applies only
     * the X value, as the left margin.
     */
    private var widget1X = -1
    private var widget1Y = -1
    private var widget2X = -1
    private var widget2Y = -1
    private var widget3X = -1
    private var widget3Y = -1
    private var widget4X = -1
    private var widget4Y = -1
    private var widget5X = -1
    private var widget5Y = -1
    private var widget6X = -1
    private var widget6Y = -1
    private var widget7X = -1
    private var widget7Y = -1
    private var widget8X = -1
    private var widget8Y = -1
    /**
     * Obtained through ViewModelProvider with this activity as owner, so it is scoped to the
     * activity.
     */
    private lateinit var widgetPropertyHelper: WidgetPropertyHelper


    /**
     * Offset between the finger's raw screen position and the dragged widget's margins, captured
     * on ACTION_DOWN; all eight drag handlers share this pair, and each new gesture overwrites it.
     */
    private var xDelta = 0
    private var yDelta = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        // Forces light mode and full screen before the layout is inflated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_lock_screen_customize)
        super.onCreate(savedInstanceState)

        // The bottom sheet holds the coin list; a peek height of 0 keeps it out of view until
        // choosing widget 8 expands it.
        val bottomSheetBehavior = BottomSheetBehavior.from(findViewById<LinearLayout>(R.id.bottomSheet))
        bottomSheetBehavior.peekHeight = 0


        // Vertical list of coin names; a tap calls back into
        // onItemClickListener(LocalCryptoListModel).
        findViewById<RecyclerView>(R.id.footer_bottom_sheet_coin).layoutManager =
            LinearLayoutManager(applicationContext)

        findViewById<RecyclerView>(R.id.footer_bottom_sheet_coin).adapter =
            CryptoListAdapter(LocalCrytpoName().cryptoList, this)

        widgetPropertyHelper = ViewModelProvider(this).get(WidgetPropertyHelper::class.java)

        // Must come after the ViewModel lookup, because it reads the lateinit
        // widgetPropertyHelper.
        obserWidgetProperty()
       
        // A missing value reads as "null" or -1. Calling toString on a null result also gives
        // "null", so a missing string takes the same no-value path.
        color = MainActivity.colorShared?.getString("color", "null").toString()
        font = MainActivity.fontShared?.getInt("font", -1)!!
        wallpaper = MainActivity.wallpaperShared?.getString("wallpaper", "null").toString()

        // Each widget's X and Y come from its own store under its own key, with -1 when the widget
        // was never dragged.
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
        widget7Y = MainActivity.centerWidget7Y.getInt("centerWidget7Y", -1)

        widget8X = MainActivity.centerWidget8X.getInt("centerWidget8X", -1)
        widget8Y = MainActivity.centerWidget8Y.getInt("centerWidget8Y", -1)

        // The default is false, so a widget that was never enabled keeps the visibility set in the
        // layout; the checks below only ever make views visible.
        widget1Visibility = MainActivity.centerWidget1Visibilty.getBoolean("centerWidget1Visibilty", false)
        widget2Visibility = MainActivity.centerWidget2Visibilty.getBoolean("centerWidget2Visibilty", false)
        widget3Visibility = MainActivity.centerWidget3Visibilty.getBoolean("centerWidget3Visibilty", false)
        widget4Visibility = MainActivity.centerWidget4Visibilty.getBoolean("centerWidget4Visibilty", false)
        widget5Visibility = MainActivity.centerWidget5Visibilty.getBoolean("centerWidget5Visibilty", false)
        widget6Visibility = MainActivity.centerWidget6Visibilty.getBoolean("centerWidget6Visibilty", false)
        widget7Visibility = MainActivity.centerWidget7Visibilty.getBoolean("centerWidget7Visibilty", false)
        widget8Visibility = MainActivity.centerWidget8Visibilty.getBoolean("centerWidget8Visibilty", false)

        if (widget1Visibility) {
            findViewById<LinearLayout>(R.id.center_widget1).visibility = View.VISIBLE
        }
        if (widget2Visibility) {
            findViewById<LinearLayout>(R.id.center_widget2).visibility = View.VISIBLE
        }
        if (widget3Visibility) {
            findViewById<LinearLayout>(R.id.center_widget3).visibility = View.VISIBLE
        }
        if (widget4Visibility) {
            findViewById<LinearLayout>(R.id.center_widget4).visibility = View.VISIBLE
        }
        if (widget5Visibility) {
            findViewById<LinearLayout>(R.id.center_widget5).visibility = View.VISIBLE
        }
        if (widget6Visibility) {
            findViewById<LinearLayout>(R.id.center_widget6).visibility = View.VISIBLE
        }
        if (widget7Visibility) {
            findViewById<LinearLayout>(R.id.center_widget7).visibility = View.VISIBLE
        }
        if (widget8Visibility) {
            findViewById<LinearLayout>(R.id.center_widget8).visibility = View.VISIBLE
        }



        // A drag position is restored only when one was saved. For example, a saved X of 150 gives
        // leftMargin 150, and the other three margins are set to 0. The cast requires the widget's
        // parent to be a ConstraintLayout; any other parent throws ClassCastException.
        if (widget1X != -1 && widget1Y != -1) {
            var layoutParams =
                findViewById<LinearLayout>(R.id.center_widget1).layoutParams as ConstraintLayout.LayoutParams

            layoutParams.leftMargin = widget1X
            layoutParams.topMargin = 0
            layoutParams.rightMargin = 0
            layoutParams.bottomMargin = 0
            findViewById<LinearLayout>(R.id.center_widget1).layoutParams = layoutParams
        }

        if (widget2X != -1 && widget2Y != -1) {
            var layoutParams2 =
                findViewById<LinearLayout>(R.id.center_widget2).layoutParams as ConstraintLayout.LayoutParams

            layoutParams2.leftMargin = widget2X
            layoutParams2.topMargin = 0
            layoutParams2.rightMargin = 0
            layoutParams2.bottomMargin = 0
            findViewById<LinearLayout>(R.id.center_widget2).layoutParams = layoutParams2
        }

        if (widget3X != -1 && widget3Y != -1) {
            var layoutParams3 =
                findViewById<LinearLayout>(R.id.center_widget3).layoutParams as ConstraintLayout.LayoutParams

            layoutParams3.leftMargin = widget3X
            layoutParams3.topMargin = 0
            layoutParams3.rightMargin = 0
            layoutParams3.bottomMargin = 0
            findViewById<LinearLayout>(R.id.center_widget3).layoutParams = layoutParams3
        }

        if (widget4X != -1 && widget4Y != -1) {
            var layoutParams4 =
                findViewById<LinearLayout>(R.id.center_widget4).layoutParams as ConstraintLayout.LayoutParams

            layoutParams4.leftMargin = widget4X
            layoutParams4.topMargin = 0
            layoutParams4.rightMargin = 0
            layoutParams4.bottomMargin = 0
            findViewById<LinearLayout>(R.id.center_widget4).layoutParams = layoutParams4
        }
        if (widget5X != -1 && widget5Y != -1) {
            var layoutParams5 =
                findViewById<LinearLayout>(R.id.center_widget5).layoutParams as ConstraintLayout.LayoutParams

            layoutParams5.leftMargin = widget5X
            layoutParams5.topMargin = 0
            layoutParams5.rightMargin = 0
            layoutParams5.bottomMargin = 0
            findViewById<LinearLayout>(R.id.center_widget5).layoutParams = layoutParams5
        }
        if (widget6X != -1 && widget6Y != -1) {
            var layoutParams6 =
                findViewById<LinearLayout>(R.id.center_widget6).layoutParams as ConstraintLayout.LayoutParams

            layoutParams6.leftMargin = widget6X
            layoutParams6.topMargin = 0
            layoutParams6.rightMargin = 0
            layoutParams6.bottomMargin = 0
            findViewById<LinearLayout>(R.id.center_widget6).layoutParams = layoutParams6
        }
        // Widgets 7 and 8 are restored when a saved X alone is present.
        if (widget7X != -1) {
            var layoutParams7 =
                findViewById<LinearLayout>(R.id.center_widget7).layoutParams as ConstraintLayout.LayoutParams

            layoutParams7.leftMargin = widget7X
            layoutParams7.topMargin = 0
            layoutParams7.rightMargin = 0
            layoutParams7.bottomMargin = 0
            findViewById<LinearLayout>(R.id.center_widget7).layoutParams = layoutParams7
        }
        if (widget8X != -1) {
            var layoutParams8 =
                findViewById<LinearLayout>(R.id.center_widget8).layoutParams as ConstraintLayout.LayoutParams

            layoutParams8.leftMargin = widget8X
            layoutParams8.topMargin = 0
            layoutParams8.rightMargin = 0
            layoutParams8.bottomMargin = 0
            findViewById<LinearLayout>(R.id.center_widget8).layoutParams = layoutParams8
        }

        // The order matters: setValueWidget draws the donuts with GlobalcolorParse, so setColor
        // has to run first for the donuts to carry the saved tint.
        if (font != -1) {
            setFont()
        }
        if (color != "null") {
            setColor()
        }
        if (wallpaper != "null") {
            setWallaper()
        }

        setValueWidget()
        // Horizontal colour list; a tap reaches onItemClickListener(ColorModel).
        val recyclerview1 = findViewById<RecyclerView>(R.id.recycler_view_color)
        recyclerview1.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        val adapter1 = ColorAdapter(ColorData.colorArray, this)
        recyclerview1.adapter = adapter1

        // Child i of customize_grid picks a font: 0 gives font4, 1 font5, 2 font8, 3 font7, 4
        // font6 and 5 font10. This mapping must match setFont so that a reloaded choice looks the
        // same. Each tap commits the index at once, and any index above 5 does nothing.
        val clock = findViewById<GridLayout>(R.id.customize_grid)

        for (i in 0 until clock.childCount) {
            clock.getChildAt(i).setOnClickListener {

                fontSelected = i
                if (fontSelected == 0) {
                    val typeface = ResourcesCompat.getFont(this, R.font.font4)
                    findViewById<TextClock>(R.id.clockCenter).typeface = typeface
                    MainActivity.fontShared.edit().putInt("font", fontSelected).commit()
                } else if (fontSelected == 1) {
                    val typeface = ResourcesCompat.getFont(this, R.font.font5)
                    findViewById<TextClock>(R.id.clockCenter).typeface = typeface
                    MainActivity.fontShared.edit().putInt("font", fontSelected).commit()

                } else if (fontSelected == 2) {
                    val typeface = ResourcesCompat.getFont(this, R.font.font8)
                    findViewById<TextClock>(R.id.clockCenter).typeface = typeface
                    MainActivity.fontShared.edit().putInt("font", fontSelected).commit()

                } else if (fontSelected == 3) {
                    val typeface = ResourcesCompat.getFont(this, R.font.font7)
                    findViewById<TextClock>(R.id.clockCenter).typeface = typeface
                    MainActivity.fontShared.edit().putInt("font", fontSelected).commit()

                } else if (fontSelected == 4) {
                    val typeface = ResourcesCompat.getFont(this, R.font.font6)
                    findViewById<TextClock>(R.id.clockCenter).typeface = typeface
                    MainActivity.fontShared.edit().putInt("font", fontSelected).commit()

                } else if (fontSelected == 5) {
                    val typeface = ResourcesCompat.getFont(this, R.font.font10)
                    findViewById<TextClock>(R.id.clockCenter).typeface = typeface
                    MainActivity.fontShared.edit().putInt("font", fontSelected).commit()

                }


            }
        }

        // Child i of customize_gridWidget shows widget i+1. For example, tapping child 2 shows
        // center_widget3, commits true under centerWidget3Visibilty and sets
        // localWidget3Visibility so that Cancel or Back can undo it. Every branch also shows the
        // horizontal-move panel.
        val clockWidget = findViewById<GridLayout>(R.id.customize_gridWidget)
        for (i in 0 until clockWidget.childCount) {
            clockWidget.getChildAt(i).setOnClickListener {
                fontSelected = i
                if (fontSelected == 0) {
                    findViewById<LinearLayout>(R.id.center_widget1).visibility = View.VISIBLE
                    MainActivity.centerWidget1Visibilty.edit().putBoolean("centerWidget1Visibilty",true).commit()
                    localWidget1Visibility = true
                    findViewById<LinearLayout>(R.id.moveHorizontalDialog).visibility = View.VISIBLE
                } else if (fontSelected == 1) {
                    findViewById<LinearLayout>(R.id.center_widget2).visibility = View.VISIBLE
                    MainActivity.centerWidget2Visibilty.edit().putBoolean("centerWidget2Visibilty",true).commit()
                    localWidget2Visibility = true
                    findViewById<LinearLayout>(R.id.moveHorizontalDialog).visibility = View.VISIBLE
                } else if (fontSelected == 2) {
                    findViewById<LinearLayout>(R.id.center_widget3).visibility = View.VISIBLE
                    MainActivity.centerWidget3Visibilty.edit().putBoolean("centerWidget3Visibilty",true).commit()
                    localWidget3Visibility = true
                    findViewById<LinearLayout>(R.id.moveHorizontalDialog).visibility = View.VISIBLE
                } else if (fontSelected == 3) {
                    findViewById<LinearLayout>(R.id.center_widget4).visibility = View.VISIBLE
                    MainActivity.centerWidget4Visibilty.edit().putBoolean("centerWidget4Visibilty",true).commit()
                    localWidget4Visibility = true
                    findViewById<LinearLayout>(R.id.moveHorizontalDialog).visibility = View.VISIBLE
                } else if (fontSelected == 4) {
                    findViewById<LinearLayout>(R.id.center_widget5).visibility = View.VISIBLE
                    MainActivity.centerWidget5Visibilty.edit().putBoolean("centerWidget5Visibilty",true).commit()
                    localWidget5Visibility = true
                    findViewById<LinearLayout>(R.id.moveHorizontalDialog).visibility = View.VISIBLE
                } else if (fontSelected == 5) {
                    findViewById<LinearLayout>(R.id.center_widget6).visibility = View.VISIBLE
                    MainActivity.centerWidget6Visibilty.edit().putBoolean("centerWidget6Visibilty",true).commit()
                    localWidget6Visibility = true
                    findViewById<LinearLayout>(R.id.moveHorizontalDialog).visibility = View.VISIBLE
                } else if (fontSelected == 6) {
                    // Widget 7 appears only when the stored getProShared flag reads false. A
                    // missing key reads as true and opens GetProActivity, which finishes this
                    // screen. Widget 7 has no local flag, so Cancel does not undo it.
                    if (!MainActivity.getProShared.getBoolean("getProShared", true)) {
                        findViewById<LinearLayout>(R.id.center_widget7).visibility = View.VISIBLE
                        MainActivity.centerWidget7Visibilty.edit().putBoolean("centerWidget7Visibilty",true).commit()
                    } else {
                        Toast.makeText(this, "  Please Get Pro  ", Toast.LENGTH_LONG).show()
                        var intentGetPro = Intent(this, GetProActivity::class.java)
                        startActivity(intentGetPro)
                        finish()
                    }


                    findViewById<LinearLayout>(R.id.moveHorizontalDialog).visibility = View.VISIBLE
                } else if (fontSelected == 7) {
                    if (!MainActivity.getProShared.getBoolean("getProShared", true)) {
                        // Choosing widget 8 also opens the coin sheet, fully expanded and not
                        // hideable, so that a coin can be picked for it.
                        findViewById<LinearLayout>(R.id.bottomSheet).visibility = View.VISIBLE
                        bottomSheetBehavior.isHideable = false
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        findViewById<LinearLayout>(R.id.center_widget8).visibility = View.VISIBLE
                        MainActivity.centerWidget8Visibilty.edit().putBoolean("centerWidget8Visibilty",true).commit()
                    } else {
                        Toast.makeText(this, "  Please Get Pro  ", Toast.LENGTH_LONG).show()
                        var intentGetPro = Intent(this, GetProActivity::class.java)
                        startActivity(intentGetPro)
                        finish()
                    }

                    findViewById<LinearLayout>(R.id.moveHorizontalDialog).visibility = View.VISIBLE
                }


            }
        }


        // Each widget gets its own drag handler; the handlers differ only in which X and Y stores
        // they write.
        findViewById<LinearLayout>(R.id.center_widget1).setOnTouchListener(onTouchListener())
        findViewById<LinearLayout>(R.id.center_widget2).setOnTouchListener(onTouchListener2())
        findViewById<LinearLayout>(R.id.center_widget3).setOnTouchListener(onTouchListener3())
        findViewById<LinearLayout>(R.id.center_widget4).setOnTouchListener(onTouchListener4())
        findViewById<LinearLayout>(R.id.center_widget5).setOnTouchListener(onTouchListener5())
        findViewById<LinearLayout>(R.id.center_widget6).setOnTouchListener(onTouchListener6())
        findViewById<LinearLayout>(R.id.center_widget7).setOnTouchListener(onTouchListener7())
        findViewById<LinearLayout>(R.id.center_widget8).setOnTouchListener(onTouchListener8())




        // A close button hides the widget and commits false at once. The local flag is set as
        // well, so Cancel later commits the same false again.
        findViewById<ImageView>(R.id.closeWidget11).setOnClickListener {
            findViewById<LinearLayout>(R.id.center_widget1).visibility = View.GONE
            MainActivity.centerWidget1Visibilty.edit().putBoolean("centerWidget1Visibilty",false).commit()
            localWidget1Visibility = true


        }
        findViewById<ImageView>(R.id.closeWidget2).setOnClickListener {
            findViewById<LinearLayout>(R.id.center_widget2).visibility = View.GONE
            MainActivity.centerWidget2Visibilty.edit().putBoolean("centerWidget2Visibilty",false).commit()
            localWidget2Visibility = true

        }
        findViewById<ImageView>(R.id.closeWidget3).setOnClickListener {
            findViewById<LinearLayout>(R.id.center_widget3).visibility = View.GONE
            MainActivity.centerWidget3Visibilty.edit().putBoolean("centerWidget3Visibilty",false).commit()
            localWidget3Visibility = true

        }
        findViewById<ImageView>(R.id.closeWidget44).setOnClickListener {
            findViewById<LinearLayout>(R.id.center_widget4).visibility = View.GONE
            MainActivity.centerWidget4Visibilty.edit().putBoolean("centerWidget4Visibilty",false).commit()
            localWidget4Visibility = true

        }
        findViewById<ImageView>(R.id.closeWidget55).setOnClickListener {
            findViewById<LinearLayout>(R.id.center_widget5).visibility = View.GONE
            MainActivity.centerWidget5Visibilty.edit().putBoolean("centerWidget5Visibilty",false).commit()
            localWidget5Visibility = true

        }
        findViewById<ImageView>(R.id.closeWidget66).setOnClickListener {
            findViewById<LinearLayout>(R.id.center_widget6).visibility = View.GONE
            MainActivity.centerWidget6Visibilty.edit().putBoolean("centerWidget6Visibilty",false).commit()
            localWidget6Visibility = true

        }
        // Widgets 7 and 8 are closed without setting a local flag, so Cancel and Back leave their
        // stored state alone.
        findViewById<ImageView>(R.id.closeWidget77).setOnClickListener {
            findViewById<LinearLayout>(R.id.center_widget7).visibility = View.GONE
            MainActivity.centerWidget7Visibilty.edit().putBoolean("centerWidget7Visibilty",false).commit()


        }
        findViewById<ImageView>(R.id.closeWidget88).setOnClickListener {
            findViewById<LinearLayout>(R.id.center_widget8).visibility = View.GONE
            MainActivity.centerWidget8Visibilty.edit().putBoolean("centerWidget8Visibilty",false).commit()

        }





        // Commits false for each of widgets 1 to 6 touched this session. This removes widgets
        // added in this session and keeps closed widgets closed. Font, colour, positions and the
        // coin pick stay committed. It then returns to MainActivity.
        findViewById<AppCompatButton>(R.id.cancel).setOnClickListener {

            if (localWidget1Visibility) {
                MainActivity.centerWidget1Visibilty.edit().putBoolean("centerWidget1Visibilty",false).commit()
            }
            if (localWidget2Visibility) {
                MainActivity.centerWidget2Visibilty.edit().putBoolean("centerWidget2Visibilty",false).commit()
            }
            if (localWidget3Visibility) {
                MainActivity.centerWidget3Visibilty.edit().putBoolean("centerWidget3Visibilty",false).commit()
            }
            if (localWidget4Visibility) {
                MainActivity.centerWidget4Visibilty.edit().putBoolean("centerWidget4Visibilty",false).commit()
            }
            if (localWidget5Visibility) {
                MainActivity.centerWidget5Visibilty.edit().putBoolean("centerWidget5Visibilty",false).commit()
            }
            if (localWidget6Visibility) {
                MainActivity.centerWidget6Visibilty.edit().putBoolean("centerWidget6Visibilty",false).commit()
            }


            startActivity(Intent(this, MainActivity::class.java))
            finish();
        }

        // Nothing more needs saving, because every choice was committed when it was made; the
        // dialog stays up until onDestroy dismisses it.
        findViewById<AppCompatButton>(R.id.done).setOnClickListener {



            progressDialog = ProgressDialog.show(this, "Please Wait", "Settings Processing", true)
            isDoneButtonClick = true




            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }



        // Tapping the preview background opens the widget sheet together with the horizontal-move
        // panel.
        findViewById<ConstraintLayout>(R.id.main1).setOnClickListener {
            findViewById<LinearLayout>(R.id.customize_widget_sheet).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.moveHorizontalDialog).visibility = View.VISIBLE
        }

        // Opens the colour sheet. The widget sheet is closed as well only after some widget has
        // received a touch.
        findViewById<LinearLayout>(R.id.main2).setOnClickListener {
            findViewById<LinearLayout>(R.id.customize_color_sheet).visibility = View.VISIBLE
            if (main1Click) {
                findViewById<LinearLayout>(R.id.customize_widget_sheet).visibility = View.GONE
            }

        }
    }

    /**
     * Subscribes to currentBool with this activity as lifecycle owner, so the observer is removed
     * when the activity is destroyed; neither branch acts on the value.
     */
    private fun obserWidgetProperty() {

        widgetPropertyHelper.currentBool.observe(
            this
        ) { response ->
            when (response) {
                true -> {
                }
                else -> {}
            }
        }
    }

    override fun onItemClickListener(colorModel: ColorModel) {

        // The string is committed before it is parsed. Color.parseColor throws
        // IllegalArgumentException on text it cannot parse, and by then the value is already
        // stored. This view list repeats setColor's, so the two must be kept in step.
        MainActivity.colorShared.edit().putString("color", colorModel.color).commit()
        val color = Color.parseColor(colorModel.color)
        findViewById<TextClock>(R.id.clockHeader).setTextColor(color)
        findViewById<TextClock>(R.id.clockCenter).setTextColor(color)
        findViewById<ImageView>(R.id.customize_bottom_phone).setColorFilter(color)
        findViewById<ProgressBar>(R.id.progress_bar_widget_5).progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.customize_phone_small).setColorFilter(color)
        findViewById<TextView>(R.id.battery_widget_2).setTextColor(color)
        findViewById<TextView>(R.id.phone_name_model5).setTextColor(color)
        findViewById<ProgressBar>(R.id.progressBar1).progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.customize_circle).setColorFilter(color)
        findViewById<TextClock>(R.id.customize_bottom_text_clock).setTextColor(color)
        findViewById<TextView>(R.id.center_widget4_text).setTextColor(color)
        findViewById<TextView>(R.id.center_widget5_text).setTextColor(color)
        findViewById<TextView>(R.id.center_widget6_text).setTextColor(color)
        findViewById<TextView>(R.id.widget7_mem_clear_text).setTextColor(color)
        findViewById<ImageView>(R.id.widget7_mem_clear_ico).setColorFilter(color)


        findViewById<TextView>(R.id.cryptoName).setTextColor(color)
        findViewById<TextView>(R.id.cryptoPrice).setTextColor(color)
        findViewById<ImageView>(R.id.cryptoArrow).setColorFilter(color)


        // The shared tint is updated before the three donuts are redrawn so that they take the new
        // colour; setColor by itself does not redraw them.
        GlobalcolorParse = color
        totalStorage()
        freeRam()
        batteryTemp()


    }

    /**
     * Maps the saved index to the same fonts the font grid uses; any index outside 0 to 5 falls
     * back to font4.
     */
    fun setFont() {
        if (font == 0) {
            val typeface = ResourcesCompat.getFont(this, R.font.font4)
            findViewById<TextClock>(R.id.clockCenter).typeface = typeface
        } else if (font == 1) {
            val typeface = ResourcesCompat.getFont(this, R.font.font5)
            findViewById<TextClock>(R.id.clockCenter).typeface = typeface
        } else if (font == 2) {
            val typeface = ResourcesCompat.getFont(this, R.font.font8)
            findViewById<TextClock>(R.id.clockCenter).typeface = typeface
        } else if (font == 3) {
            val typeface = ResourcesCompat.getFont(this, R.font.font7)
            findViewById<TextClock>(R.id.clockCenter).typeface = typeface
        } else if (font == 4) {
            val typeface = ResourcesCompat.getFont(this, R.font.font6)
            findViewById<TextClock>(R.id.clockCenter).typeface = typeface
        } else if (font == 5) {
            val typeface = ResourcesCompat.getFont(this, R.font.font10)
            findViewById<TextClock>(R.id.clockCenter).typeface = typeface
        } else {
            val typeface = ResourcesCompat.getFont(this, R.font.font4)
            findViewById<TextClock>(R.id.clockCenter).typeface = typeface
        }

    }


    /**
     * Parses the stored string into a local val that shadows the field, tints the same views as a
     * colour pick, and records the tint for the donuts that setValueWidget draws afterwards.
     */
    fun setColor() {


        val color = Color.parseColor(color)
        findViewById<TextClock>(R.id.clockHeader).setTextColor(color)
        findViewById<TextClock>(R.id.clockCenter).setTextColor(color)
        findViewById<ImageView>(R.id.customize_bottom_phone).setColorFilter(color)
        findViewById<ProgressBar>(R.id.progress_bar_widget_5).progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.customize_phone_small).setColorFilter(color)
        findViewById<TextView>(R.id.battery_widget_2).setTextColor(color)
        findViewById<TextView>(R.id.phone_name_model5).setTextColor(color)
        findViewById<ProgressBar>(R.id.progressBar1).progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.customize_circle).setColorFilter(color)
        findViewById<TextClock>(R.id.customize_bottom_text_clock).setTextColor(color)
        findViewById<TextView>(R.id.center_widget4_text).setTextColor(color)
        findViewById<TextView>(R.id.center_widget5_text).setTextColor(color)
        findViewById<TextView>(R.id.center_widget6_text).setTextColor(color)
        findViewById<TextView>(R.id.widget7_mem_clear_text).setTextColor(color)
        findViewById<ImageView>(R.id.widget7_mem_clear_ico).setColorFilter(color)

        findViewById<TextView>(R.id.cryptoName).setTextColor(color)
        findViewById<TextView>(R.id.cryptoPrice).setTextColor(color)
        findViewById<ImageView>(R.id.cryptoArrow).setColorFilter(color)

        GlobalcolorParse = color


    }


    /**
     * Fills in the battery gauges, the device name and the three donuts. For example, a level of
     * "45" sets both progress bars to 45 and the label to "%45". Each batteryLevel call reads the
     * sticky battery broadcast again.
     */
    fun setValueWidget() {

        findViewById<ProgressBar>(R.id.progress_bar_widget_5).progress = batteryLevel(this).toInt()

        findViewById<TextView>(R.id.phone_name_model5).text = phoneName()
        findViewById<TextView>(R.id.battery_widget_2).text = "%" + batteryLevel(this)
        findViewById<ProgressBar>(R.id.progressBar1).progress = batteryLevel(this).toInt()
        totalStorage()
        freeRam()
        batteryTemp()



    }


    /**
     * Computes the used share of external storage in MiB. For example, 65536 total and 16384 free
     * give (65536 − 16384) × 100 / 65536 = 75, drawn as 0.75 of the ring. Integer division
     * truncates, so 74.9 shows as 74.
     */
    private fun totalStorage() {
        val statFs = StatFs(Environment.getExternalStorageDirectory().path)

        // Total size in MiB, computed as the int block size times the long block count.
        val totalMem = (statFs.blockSize.toLong() * statFs.blockCount) / (1024 * 1024).toLong()

        println(totalMem / 1024.0)
        val statFs1 = StatFs(Environment.getExternalStorageDirectory().path)
        // Get the block size and the number of available blocks.
        var blockSizes: Long = 0
        var availableBlocks: Long = 0
        // From API 18 the long getters are used; older devices fall back to the int versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSizes = statFs.blockSizeLong
            availableBlocks = statFs1.availableBlocksLong
        } else {
            blockSizes = statFs.blockSize.toLong()
            availableBlocks = statFs1.availableBlocks.toLong()
        }
        val freeStorage: Long = availableBlocks * blockSizes / (1024 * 1024).toLong()
        Log.e("", "Available MB : $freeStorage")
        println("Available MB : $freeStorage")

        // Both values are narrowed to Int before the subtraction and the percent division.
        val percent = ((totalMem.toInt() - freeStorage.toInt()) * 100) / totalMem.toInt()

        val series1 = DonutSection(
            name = "storage",
            color = GlobalcolorParse,
            amount = percent.toFloat() / 100
        )
        findViewById<DonutProgressView>(R.id.center_widget4_donut_view).submitData(listOf(series1))
    }

    /**
     * Reads total and available RAM from ActivityManager.MemoryInfo, logs them, and turns the used
     * share into a ring fraction in KiB. For example, 4 GiB total and 1 GiB available give 4194304
     * and 1048576 KiB, so (4194304 − 1048576) × 100 / 4194304 = 75, drawn as 0.75.
     */
    private fun freeRam() {
        val mi = ActivityManager.MemoryInfo()
        val activityManager = getSystemService(
            ACTIVITY_SERVICE
        ) as ActivityManager
        activityManager.getMemoryInfo(mi)
        // Used memory in bytes (total minus available).
        val usedMem = mi.totalMem - mi.availMem
        val percentUsed = 100 * usedMem / mi.totalMem
        Log.d(
            "AppLog",
            "total:" + Formatter.formatFileSize(this, mi.totalMem) + " free:" + Formatter.formatFileSize(
                this,
                mi.availMem
            ) + " used:" + Formatter.formatFileSize(
                this, usedMem
            ) + " (" + percentUsed + "%)"
        )

        val totalRAM = mi.totalMem / 1024
        val totalFreeRAM = mi.availMem / 1024
        val ramPercent = ((totalRAM.toInt() - totalFreeRAM.toInt()) * 100) / totalRAM.toInt()

        val series2 = DonutSection(
            name = "ram",
            color = GlobalcolorParse,
            amount = ramPercent.toFloat() / 100
        )
        findViewById<DonutProgressView>(R.id.center_widget5_donut_view).submitData(listOf(series2))
    }

    private fun batteryTemp() {
        // Passing a null receiver returns the last sticky battery broadcast without registering
        // anything.
        val intent: Intent? = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 315 becomes 31.5 and then 31; a
        // missing extra reads as 0 and leaves the ring empty.
        val temp = (intent!!.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.toFloat()).toInt()
        // Scales the temperature so that 80 fills the ring: 31 × 100 / 80 = 38, giving an amount
        // of 0.38.
        val percent = (temp * 100) / 80


        val series3 = DonutSection(
            name = "temp",
            color = GlobalcolorParse,
            amount = percent.toFloat() / 100
        )
        findViewById<DonutProgressView>(R.id.center_widget6_donut_view).submitData(listOf(series3))
    }

    /**
     * Returns level divided by scale as a whole-number percent string; for example, level 45 of
     * scale 100 gives "45". Without a sticky broadcast both values become -1, and the result is
     * "100". Callers convert the string back with toInt.
     */
    fun batteryLevel(context: Context): String {
        val iFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        val batteryStatus = context.registerReceiver(null, iFilter)
        val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        val batteryPct = level / scale.toFloat()

        return ((batteryPct * 100).toInt()).toString()
    }

    /**
     * Reads the user-visible device name. When the setting is absent, toString on the null gives
     * the text "null", which then becomes the label.
     */
    fun phoneName(): String {
        val deviceNameInSetting: String? = Settings.Global.getString(contentResolver, Settings.Global.DEVICE_NAME)

        return deviceNameInSetting.toString()
    }

    /**
     * Glide loads the decoded Bitmap and calls onResourceReady with a Drawable, which replaces the
     * preview wallpaper.
     */
    fun setWallaper() {

        Glide.with(this).load(decodeBase64(wallpaper)).into(object : SimpleTarget<Drawable?>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable?>?
            ) {
                findViewById<ImageView>(R.id.lock_Screen_customize_wallpaper)
                    .setImageDrawable(resource)
            }
        })
    }

    /**
     * decodeByteArray returns null if the bytes are not a decodable image.
     */
    fun decodeBase64(input: String): Bitmap? {
        // Base64.decode throws IllegalArgumentException on text that is not valid Base64.
        val decodedBytes = Base64.decode(input, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    /**
     * Commits false for widgets 1 to 6 touched this session only while the stored getProShared
     * flag reads true, which is also the result when the key is absent. In either case it returns
     * to MainActivity and finishes.
     */
    override fun onBackPressed() {
        println("REKLAM İZLENMEDİ")



        if (MainActivity.getProShared.getBoolean("getProShared", true)) {
            if (localWidget1Visibility) {
                MainActivity.centerWidget1Visibilty.edit().putBoolean("centerWidget1Visibilty",false).commit()
            }
            if (localWidget2Visibility) {
                MainActivity.centerWidget2Visibilty.edit().putBoolean("centerWidget2Visibilty",false).commit()
            }
            if (localWidget3Visibility) {
                MainActivity.centerWidget3Visibilty.edit().putBoolean("centerWidget3Visibilty",false).commit()
            }
            if (localWidget4Visibility) {
                MainActivity.centerWidget4Visibilty.edit().putBoolean("centerWidget4Visibilty",false).commit()
            }
            if (localWidget5Visibility) {
                MainActivity.centerWidget5Visibilty.edit().putBoolean("centerWidget5Visibilty",false).commit()
            }
            if (localWidget6Visibility) {
                MainActivity.centerWidget6Visibilty.edit().putBoolean("centerWidget6Visibilty",false).commit()
            }


        }

        startActivity(Intent(this, MainActivity::class.java))
        finish()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog shown by Done, if there is one, so that it is not left attached to
        // a finished window.
        progressDialog?.dismiss()
    }


    /**
     * Performs the same write-back as Cancel, committing false for every widget from 1 to 6 that
     * is flagged as touched this session.
     */
    private fun HideWidget() {

        if (localWidget1Visibility) {
            MainActivity.centerWidget1Visibilty.edit().putBoolean("centerWidget1Visibilty",false).commit()
        }
        if (localWidget2Visibility) {
            MainActivity.centerWidget2Visibilty.edit().putBoolean("centerWidget2Visibilty",false).commit()
        }
        if (localWidget3Visibility) {
            MainActivity.centerWidget3Visibilty.edit().putBoolean("centerWidget3Visibilty",false).commit()
        }
        if (localWidget4Visibility) {
            MainActivity.centerWidget4Visibilty.edit().putBoolean("centerWidget4Visibilty",false).commit()
        }
        if (localWidget5Visibility) {
            MainActivity.centerWidget5Visibilty.edit().putBoolean("centerWidget5Visibilty",false).commit()
        }
        if (localWidget6Visibility) {
            MainActivity.centerWidget6Visibilty.edit().putBoolean("centerWidget6Visibilty",false).commit()
        }
    }

    /**
     * Uppercases the coin name; the label gets "-USD" appended and the query symbol gets "USDT"
     * appended. For example, "btc" gives the label "BTC-USD" and the path
     * "api/v3/ticker/price?symbol=BTCUSDT", committed under cryptoNameSave.
     */
    override fun onItemClickListener(localCryptoListModel: LocalCryptoListModel) {
        localCryptoSelectValue = localCryptoListModel.cryptoName.uppercase()
        findViewById<TextView>(R.id.cryptoName).setText(localCryptoSelectValue + "-USD")
        Toast.makeText(this, "  $localCryptoSelectValue  ",
            Toast.LENGTH_SHORT).show()



        cryptoUrl = "api/v3/ticker/price?symbol=" + localCryptoSelectValue + "USDT"
        MainActivity.cryptoUrlSave.edit().putString("cryptoNameSave",cryptoUrl).commit()


    }


    /**
     * Drag handler for widget 1. For example, a leftMargin of 100 and a touch at raw X 300 give
     * xDelta 200, and moving to 350 sets leftMargin 150 and commits 150 as X.
     */
    private fun onTouchListener(): View.OnTouchListener {
        return object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                // Masking strips the pointer-index bits so that the action matches the constants
                // below.
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        // Any touch on a widget opens the widget sheet and records main1Click for
                        // the main2 handler.
                        findViewById<LinearLayout>(R.id.customize_widget_sheet).visibility = View.VISIBLE
                        main1Click = true

                        // Captures the offset from the current margins so that the widget does not
                        // jump to the finger on the first move.
                        val lParams = view.layoutParams as ConstraintLayout.LayoutParams
                        xDelta = x - lParams.leftMargin
                        yDelta = y - lParams.topMargin
                    }
                    MotionEvent.ACTION_UP -> {
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> {
                    }
                    MotionEvent.ACTION_POINTER_UP -> {
                    }
                    // Only leftMargin changes, so the widget moves horizontally. Y is computed and
                    // committed alongside X on every move event, synchronously.
                    MotionEvent.ACTION_MOVE -> {
                        val layoutParams =
                            view.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = x - xDelta
                        var localWidgetX =
                            x - xDelta
                        var localWidgetY =
                            y - yDelta

                        MainActivity.centerWidget1X.edit().putInt("centerWidget1X",localWidgetX).commit()
                        MainActivity.centerWidget1Y.edit().putInt("centerWidget1Y",localWidgetY).commit()

                        layoutParams.rightMargin = 0
                        layoutParams.bottomMargin = 0
                        view.layoutParams = layoutParams
                    }
                }
                findViewById<ConstraintLayout>(R.id.main1).invalidate()
                // Returning true consumes every event, so this view keeps receiving the rest of
                // the gesture.
                return true
            }
        }
    }

    /**
     * Same drag logic as onTouchListener, writing the centerWidget2X and centerWidget2Y stores.
     */
    private fun onTouchListener2(): View.OnTouchListener {
        return object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()

                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        findViewById<LinearLayout>(R.id.customize_widget_sheet).visibility = View.VISIBLE
                        main1Click = true

                        val lParams = view.layoutParams as ConstraintLayout.LayoutParams
                        xDelta = x - lParams.leftMargin
                        yDelta = y - lParams.topMargin
                    }
                    MotionEvent.ACTION_UP -> {
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> {
                    }
                    MotionEvent.ACTION_POINTER_UP -> {
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val layoutParams =
                            view.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = x - xDelta
                        var localWidgetX =
                            x - xDelta
                        var localWidgetY =
                            y - yDelta

                        // Commits on every move, so the last move event's position is what
                        // onCreate restores next time.
                        MainActivity.centerWidget2X.edit().putInt("centerWidget2X",localWidgetX).commit()
                        MainActivity.centerWidget2Y.edit().putInt("centerWidget2Y",localWidgetY).commit()

                        layoutParams.rightMargin = 0
                        layoutParams.bottomMargin = 0
                        view.layoutParams = layoutParams
                    }
                }
                findViewById<ConstraintLayout>(R.id.main1).invalidate()
                return true
            }
        }
    }

    /**
     * Same drag logic as onTouchListener, writing the centerWidget3X and centerWidget3Y stores.
     */
    private fun onTouchListener3(): View.OnTouchListener {
        return object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()

                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        findViewById<LinearLayout>(R.id.customize_widget_sheet).visibility = View.VISIBLE
                        main1Click = true

                        val lParams = view.layoutParams as ConstraintLayout.LayoutParams
                        xDelta = x - lParams.leftMargin
                        yDelta = y - lParams.topMargin
                    }
                    MotionEvent.ACTION_UP -> {
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> {
                    }
                    MotionEvent.ACTION_POINTER_UP -> {
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val layoutParams =
                            view.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = x - xDelta
                        var localWidgetX =
                            x - xDelta
                        var localWidgetY =
                            y - yDelta

                        // Commits on every move, so the last move event's position is what
                        // onCreate restores next time.
                        MainActivity.centerWidget3X.edit().putInt("centerWidget3X",localWidgetX).commit()
                        MainActivity.centerWidget3Y.edit().putInt("centerWidget3Y",localWidgetY).commit()

                        layoutParams.rightMargin = 0
                        layoutParams.bottomMargin = 0
                        view.layoutParams = layoutParams
                    }
                }
                findViewById<ConstraintLayout>(R.id.main1).invalidate()
                return true
            }
        }
    }

    /**
     * Same drag logic as onTouchListener, writing the centerWidget4X and centerWidget4Y stores.
     */
    private fun onTouchListener4(): View.OnTouchListener {
        return object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()

                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        findViewById<LinearLayout>(R.id.customize_widget_sheet).visibility = View.VISIBLE
                        main1Click = true

                        val lParams = view.layoutParams as ConstraintLayout.LayoutParams
                        xDelta = x - lParams.leftMargin
                        yDelta = y - lParams.topMargin
                    }
                    MotionEvent.ACTION_UP -> {
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> {
                    }
                    MotionEvent.ACTION_POINTER_UP -> {
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val layoutParams =
                            view.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = x - xDelta
                        var localWidgetX =
                            x - xDelta
                        var localWidgetY =
                            y - yDelta

                        // Commits on every move, so the last move event's position is what
                        // onCreate restores next time.
                        MainActivity.centerWidget4X.edit().putInt("centerWidget4X",localWidgetX).commit()
                        MainActivity.centerWidget4Y.edit().putInt("centerWidget4Y",localWidgetY).commit()

                        layoutParams.rightMargin = 0
                        layoutParams.bottomMargin = 0
                        view.layoutParams = layoutParams
                    }
                }
                findViewById<ConstraintLayout>(R.id.main1).invalidate()
                return true
            }
        }
    }

    /**
     * Same drag logic as onTouchListener, writing the centerWidget5X and centerWidget5Y stores.
     */
    private fun onTouchListener5(): View.OnTouchListener {
        return object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()

                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        findViewById<LinearLayout>(R.id.customize_widget_sheet).visibility = View.VISIBLE
                        main1Click = true

                        val lParams = view.layoutParams as ConstraintLayout.LayoutParams
                        xDelta = x - lParams.leftMargin
                        yDelta = y - lParams.topMargin
                    }
                    MotionEvent.ACTION_UP -> {
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> {
                    }
                    MotionEvent.ACTION_POINTER_UP -> {
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val layoutParams =
                            view.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = x - xDelta
                        var localWidgetX =
                            x - xDelta
                        var localWidgetY =
                            y - yDelta

                        // Commits on every move, so the last move event's position is what
                        // onCreate restores next time.
                        MainActivity.centerWidget5X.edit().putInt("centerWidget5X",localWidgetX).commit()
                        MainActivity.centerWidget5Y.edit().putInt("centerWidget5Y",localWidgetY).commit()

                        layoutParams.rightMargin = 0
                        layoutParams.bottomMargin = 0
                        view.layoutParams = layoutParams
                    }
                }
                findViewById<ConstraintLayout>(R.id.main1).invalidate()
                return true
            }
        }
    }

    /**
     * Same drag logic as onTouchListener, writing the centerWidget6X and centerWidget6Y stores.
     */
    private fun onTouchListener6(): View.OnTouchListener {
        return object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()

                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        findViewById<LinearLayout>(R.id.customize_widget_sheet).visibility = View.VISIBLE
                        main1Click = true

                        val lParams = view.layoutParams as ConstraintLayout.LayoutParams
                        xDelta = x - lParams.leftMargin
                        yDelta = y - lParams.topMargin
                    }
                    MotionEvent.ACTION_UP -> {
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> {
                    }
                    MotionEvent.ACTION_POINTER_UP -> {
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val layoutParams =
                            view.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = x - xDelta
                        var localWidgetX =
                            x - xDelta
                        var localWidgetY =
                            y - yDelta

                        // Commits on every move, so the last move event's position is what
                        // onCreate restores next time.
                        MainActivity.centerWidget6X.edit().putInt("centerWidget6X",localWidgetX).commit()
                        MainActivity.centerWidget6Y.edit().putInt("centerWidget6Y",localWidgetY).commit()

                        layoutParams.rightMargin = 0
                        layoutParams.bottomMargin = 0
                        view.layoutParams = layoutParams
                    }
                }
                findViewById<ConstraintLayout>(R.id.main1).invalidate()
                return true
            }
        }
    }

    /**
     * Same drag logic as onTouchListener, writing the centerWidget7X and centerWidget7Y stores;
     * onCreate restores this widget from X alone.
     */
    private fun onTouchListener7(): View.OnTouchListener {
        return object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()

                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        findViewById<LinearLayout>(R.id.customize_widget_sheet).visibility = View.VISIBLE
                        main1Click = true

                        val lParams = view.layoutParams as ConstraintLayout.LayoutParams
                        xDelta = x - lParams.leftMargin
                        yDelta = y - lParams.topMargin
                    }
                    MotionEvent.ACTION_UP -> {
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> {
                    }
                    MotionEvent.ACTION_POINTER_UP -> {
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val layoutParams =
                            view.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = x - xDelta
                        var localWidgetX =
                            x - xDelta
                        var localWidgetY =
                            y - yDelta

                        // Commits on every move, so the last move event's position is what
                        // onCreate restores next time.
                        MainActivity.centerWidget7X.edit().putInt("centerWidget7X",localWidgetX).commit()
                        MainActivity.centerWidget7Y.edit().putInt("centerWidget7Y",localWidgetY).commit()

                        layoutParams.rightMargin = 0
                        layoutParams.bottomMargin = 0
                        view.layoutParams = layoutParams
                    }
                }
                findViewById<ConstraintLayout>(R.id.main1).invalidate()
                return true
            }
        }
    }

    /**
     * Same drag logic as onTouchListener, writing the centerWidget8X and centerWidget8Y stores;
     * onCreate restores this widget from X alone.
     */
    private fun onTouchListener8(): View.OnTouchListener {
        return object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()

                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        findViewById<LinearLayout>(R.id.customize_widget_sheet).visibility = View.VISIBLE
                        main1Click = true

                        val lParams = view.layoutParams as ConstraintLayout.LayoutParams
                        xDelta = x - lParams.leftMargin
                        yDelta = y - lParams.topMargin
                    }
                    MotionEvent.ACTION_UP -> {
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> {
                    }
                    MotionEvent.ACTION_POINTER_UP -> {
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val layoutParams =
                            view.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.leftMargin = x - xDelta
                        var localWidgetX =
                            x - xDelta
                        var localWidgetY =
                            y - yDelta

                        // Commits on every move, so the last move event's position is what
                        // onCreate restores next time.
                        MainActivity.centerWidget8X.edit().putInt("centerWidget8X",localWidgetX).commit()
                        MainActivity.centerWidget8Y.edit().putInt("centerWidget8Y",localWidgetY).commit()

                        layoutParams.rightMargin = 0
                        layoutParams.bottomMargin = 0
                        view.layoutParams = layoutParams
                    }
                }
                findViewById<ConstraintLayout>(R.id.main1).invalidate()
                return true
            }
        }
    }
}
