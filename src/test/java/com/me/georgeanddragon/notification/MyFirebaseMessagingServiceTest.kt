/*
 * Calls the messaging service as Firebase would, through Robolectric's service setup. Its effects
 * are checked in the shared preferences and the shadow NotificationManager. A new token replaces
 * the saved one. An incoming message becomes a notification only once the notification flag is
 * saved as true.
 */
package com.me.georgeanddragon.notification

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle

import com.google.firebase.messaging.RemoteMessage
import com.me.georgeanddragon.MainActivity
import com.me.georgeanddragon.utils.Constants
import com.me.georgeanddragon.utils.preferences.Preferences
import com.me.georgeanddragon.utils.preferences.saveValue

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Firebase Cloud Messaging is played here: it would call these methods.
@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    private val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
    private val notifications = shadowOf(service.getSystemService(NotificationManager::class.java))

    /**
     * The title and body go under the keys RemoteMessage reads as the notification's title and
     * text.
     */
    private fun message() = RemoteMessage(Bundle().apply {
        classLoader = null
        putString("gcm.n.e", "1")
        putString("gcm.n.title", "Quiz night")
        putString("gcm.n.body", "Tonight at eight")
    })

    @Test
    fun refreshedTokenReplacesTheSavedOne() {
        service.onNewToken("first")
        service.onNewToken("second")
        assertEquals("second", Preferences.prefs!!.getString(Constants.DEVICE_TOKEN, ""))
    }

    @Test
    fun messageIsShownOnlyWhenNotificationsAreOn() {
        service.onMessageReceived(message())
        // With no notification flag saved yet, the message is dropped.
        assertEquals(0, notifications.size())

        Preferences.prefs!!.saveValue(Constants.NOTIFICATION_STATUS, true)
        service.onMessageReceived(message())
        assertEquals(1, notifications.size())
        // The notification is looked up by id 121 and must sit on channel "22"; its tap intent
        // must open MainActivity.
        val shown = notifications.getNotification(121)
        assertEquals("Quiz night", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Tonight at eight", shown.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("22", shown.channelId)
        val opens = shadowOf(shown.contentIntent).savedIntents.last()
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
    }
}
