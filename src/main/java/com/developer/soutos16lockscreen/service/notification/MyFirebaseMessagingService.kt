/*
 * Turns incoming Firebase Cloud Messaging notification payloads into a local notification drawn
 * with a custom layout. onMessageReceived extracts the title and body and hands them to
 * generatedNotification. That method builds a pending intent back to MainActivity and fills a
 * RemoteViews from getRemoteView. It then makes sure the channel exists on Android O and later
 * before posting.
 */
package com.developer.soutos16lockscreen.service.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.developer.soutos16lockscreen.R
import com.developer.soutos16lockscreen.activity.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * The builder and the NotificationChannel below both use this id, so on Android O and later the
 * notification lands in the channel created here.
 */
const val channelId = "notification_channel"
const val channelName = "com.developer.soutos16lockscreen"

class MyFirebaseMessagingService : FirebaseMessagingService() {

    // Genarate the notification

    fun generatedNotification(title: String, meesage: String) {

        val intent = Intent(this, MainActivity::class.java)

        // If MainActivity is already in the task, the activities above it are cleared instead of a
        // new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // FLAG_ONE_SHOT lets this pending intent fire only once, and request code 0 is reused for
        // every notification.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0, intent, PendingIntent.FLAG_ONE_SHOT
        )

        var builder: NotificationCompat.Builder =
            NotificationCompat.Builder(applicationContext, channelId)
                .setSmallIcon(R.drawable.app1)
                .setAutoCancel(true)
                .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)


        builder = builder.setContent(getRemoteView(title, meesage))


        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The channel is created right before notify; creating a channel that already exists with
        // the same id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)

            notificationManager.createNotificationChannel(notificationChannel)
        }

        // A fixed id of 0 makes each new message replace the previous notification instead of
        // adding another.
        notificationManager.notify(0, builder.build())


    }

    //Notification custom layout
    fun getRemoteView(title: String, meesage: String):RemoteViews{
        // The package name is given as a literal, so it must match the app's package for
        // R.layout.noti to be inflated.
        val remoteView = RemoteViews("com.developer.soutos16lockscreen",
            R.layout.noti)

        remoteView.setTextViewText(R.id.title,title)
        remoteView.setTextViewText(R.id.message,meesage)
        remoteView.setImageViewResource(androidx.media.R.id.icon, R.drawable.app1)

        return remoteView
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Only notification payloads are shown; a missing title or body is shown empty.
        if (remoteMessage.notification != null) {

            generatedNotification(
                remoteMessage.notification!!.title ?: "",
                remoteMessage.notification!!.body ?: ""
            )

        }
    }


}
