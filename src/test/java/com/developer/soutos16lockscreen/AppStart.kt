/*
 * Follows the chain of activity starts from the launcher entry. Each pass builds the activity
 * named by the current intent and runs the main looper for six seconds of virtual time. It then
 * draws the decor view into a numbered PNG. Finally it takes the next started intent aimed at this
 * app's package, skipping intents for other packages. The loop ends when no such intent is left,
 * or after 20 screens.
 */
package com.developer.soutos16lockscreen

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.developer.soutos16lockscreen.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start: does Android's part only. Starts SplashActivity as the launcher would, lets the app's
 * code run, starts each activity the app asks for, and writes a PNG of each screen to
 * target/screens/. Run by name: see README.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, SplashActivity::class.java.name)
        val dir = File("target/screens").apply { mkdirs() }
        var n = 0
        // The 20-screen cap ends the walk even if screens keep starting one another in a cycle.
        while (intent != null && n < 20) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Six seconds of virtual time lets delayed posts, such as a splash screen's timed
            // hand-off, run before the capture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // n is incremented before use, so files are named 01-SplashActivity.png, 02-..., in
            // start order.
            val file = File(dir, "%02d-%s.png".format(++n, type.simpleName))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: $file")
            do {
                intent = shadowOf(app).nextStartedActivity
            } while (intent != null && intent.component?.packageName != app.packageName)
        }
    }
}
