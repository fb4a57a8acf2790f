/*
 * Robolectric tests that feed RemoteMessages straight to the messaging service's onMessageReceived
 * and read what it posts through the shadow NotificationManager. message() turns each pair into a
 * string extra of a Bundle. push() adds gcm.n.e set to "1", the key Firebase uses to mark a
 * notification payload, next to the title and body keys. The service is created once per test
 * instance, so its onCreate has run before the first message.
 */
package com.developer.soutos16lockscreen

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import com.developer.soutos16lockscreen.activity.MainActivity
import com.developer.soutos16lockscreen.service.notification.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {

    private val context = RuntimeEnvironment.getApplication()
    private val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val manager = shadowOf(nm)
    private val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    private fun message(vararg pairs: Pair<String, String>) =
        RemoteMessage(Bundle().apply { pairs.forEach { putString(it.first, it.second) } })

    private fun push(title: String, body: String) =
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.n.title" to title, "gcm.n.body" to body))

    @Test
    fun notificationMessageShowsCustomViewThatOpensMainActivity() {
        push("First", "one")
        push("Sale", "50% off")

        // Two pushes leave one notification: the second replaced the first under the same id, so
        // index 0 holds "Sale".
        assertEquals(1, manager.size())
        val notification = manager.getNotification(0)
        assertEquals("notification_channel", notification.channelId)
        assertNotNull(nm.getNotificationChannel("notification_channel"))
        // Inflates the RemoteViews into real views so their texts can be read.
        val view = notification.contentView.apply(context, FrameLayout(context))
        assertEquals("Sale", view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("50% off", view.findViewById<TextView>(R.id.message).text.toString())
        assertNotNull(view.findViewById(androidx.media.R.id.icon))
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        // A message without a title still posts, again replacing the one at index 0.
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.n.body" to "no title"))
        val untitled = manager.getNotification(0).contentView.apply(context, FrameLayout(context))
        assertEquals("no title", untitled.findViewById<TextView>(R.id.message).text.toString())
    }

    @Test
    fun dataOnlyMessagePostsNothing() {
        // There are no gcm.n keys, so the message carries no notification payload and nothing is
        // posted.
        service.onMessageReceived(message("offer" to "50"))
        assertEquals(0, manager.size())
    }
}
