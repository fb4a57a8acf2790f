/*
 * Runs as a started service that watches screen on and off broadcasts. On screen off it shows
 * LockScreenActivity; while the screen is on it keeps a crypto refresh loop going. onStartCommand
 * does its setup once per instance: the foreground notification on Android O and later, the screen
 * receiver, and the first pass of the loop through update(). The companion flag mScreenFlag is
 * written by the receiver and read by the runnable r, and it is what starts and stops the loop.
 * onDestroy removes pending posts and the receiver.
 */
package com.developer.soutos16lockscreen.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import com.developer.soutos16lockscreen.R
import com.developer.soutos16lockscreen.activity.LockScreenActivity
import com.developer.soutos16lockscreen.activity.MainActivity

class MyService : Service() {
    /**
     * Guards onStartCommand so the channel, receiver and loop are set up only once per service
     * instance; onDestroy resets it.
     */
    var gStarted = false
    private val TAG = "MyService"

    private val mHandler = Handler()
    private var receiver: BroadcastReceiver? = null
    /**
     * Refresh loop run on mHandler. Each pass triggers the crypto view model and reposts itself,
     * and it stops once the screen flag is false, the widget flag is true or kilitAcildiMi is
     * true.
     */
    private val r = object : Runnable {
        override fun run() {
            // Returning without reposting ends the loop; the screen-on broadcast restarts it
            // through update().
            if (!mScreenFlag) { // screen is off, do nothing
                return
            }

            val isWidgetVisable = MainActivity.centerWidget7Visibilty.getBoolean("centerWidget8Visibilty", false)
            if (!isWidgetVisable) {
                LockScreenActivity.cryptoViewModel.cryptoViewModel()
                System.out.println("-->> crypto geldi")
                // reschedule on the next full second while the lock screen is still shown
                if (!LockScreenActivity.kilitAcildiMi) {
                    val current: Long = System.currentTimeMillis()
                    val interval: Long = 1000
                    // Aligns to the next whole second: at current 12345 ms, 12345 % 1000 is 345,
                    // so delay is 655 and the next run lands at 13000.
                    val delay: Long = interval - current % interval
                    mHandler.postDelayed(this, delay)
                }
            }
        }
    }

    private fun update() {
        mHandler.post(r)
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Log.d(TAG, "onStart")
        // A repeat start returns START_NOT_STICKY and leaves the existing setup untouched.
        if (gStarted) {
            Log.d(TAG, "already started")
            return START_NOT_STICKY
        }
        Log.d(TAG, "start")

        gStarted = true

        // The channel and foreground notification are set up only on Android O and later; below
        // that startForeground is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val name = getString(R.string.channel_name)
            // IMPORTANCE_LOW keeps the required foreground notification from alerting the user; a
            // blocked (NONE) channel is not valid for a foreground service.
            val mChannel = NotificationChannel(
                "channel_1",
                name,
                NotificationManager.IMPORTANCE_LOW
            )
            mChannel.setLightColor(Color.GREEN)
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE)
            notificationManager.createNotificationChannel(mChannel)


            val notification: Notification = NotificationCompat.Builder(this, "channel_1")
                .setContentTitle(getString(R.string.notification_title))
                .setContentText(getString(R.string.notification_text))  //notification text
                .setSmallIcon(R.drawable.black_app)  //logo için
                .build()

            // The notification id must be non-zero for startForeground to show the notification.
            startForeground(1, notification)


        }

        //ekran acilip kapandiginda alinan broadcast
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                Log.d(
                    TAG, "onReceive"
                            + " context=" + context
                            + " intent=" + intent
                )
                if (Intent.ACTION_SCREEN_ON == intent?.action) {
                    Log.d(TAG, "onReceive ACTION_SCREEN_ON")
                    println("Ekran ACILDI")
                    mScreenFlag = true
                    update()
                } else if (Intent.ACTION_SCREEN_OFF == intent?.action) {
                    Log.d(TAG, "onReceive ACTION_SCREEN_OFF")
                    // A new player is created on each screen-off event and released once it ends.
                    val mediaPlayer: MediaPlayer = MediaPlayer.create(context, R.raw.lock_sound)
                    mediaPlayer.setOnCompletionListener { it.release() }
                    mediaPlayer.start()
                    // Clearing the flag makes the next queued run of r return without reposting,
                    // so refreshing stops while the screen is off.
                    mScreenFlag = false

                    var lockScreenIntent = Intent(context, LockScreenActivity::class.java)
                    // NEW_TASK is needed because the receiver's context is not an Activity.
                    // CLEAR_TOP closes any activities above an existing LockScreenActivity in its
                    // task.
                    lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context?.startActivity(lockScreenIntent)
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        // The receiver is registered on the application context, so onDestroy must unregister it
        // from that same context.
        getApplicationContext().registerReceiver(receiver, filter)

        // Starts the first pass of r immediately; it repeats only while the screen flag is set.
        update()

        // START_REDELIVER_INTENT asks the system to restart the service with the last intent if it
        // is killed.
        return START_REDELIVER_INTENT
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate")
    }

    override fun onBind(intent: Intent): IBinder? {
        return null

    }

    private fun updateWidget() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending refreshes and screen broadcasts so neither outlives the service.
        mHandler.removeCallbacks(r)
        receiver?.let { getApplicationContext().unregisterReceiver(it) }
        gStarted = false
        Log.d(TAG, "onDestroy")
    }

    companion object {
        /**
         * Shared across instances and read by r. It starts true so the first update() runs a pass
         * before any broadcast arrives.
         */
        var mScreenFlag = true
    }
}
