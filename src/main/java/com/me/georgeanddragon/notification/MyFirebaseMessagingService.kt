/*
 * Receives Firebase Cloud Messaging callbacks: it saves the device token in Preferences, and it
 * turns each incoming message's notification title and body into a system notification, but only
 * when the boolean stored under NOTIFICATION_STATUS is true. sendNotification creates the channel
 * on Android O and later. It then builds a PendingIntent that opens MainActivity with a "type"
 * extra on top of its parent back stack, and posts under one fixed id. Preferences.prefs must be
 * set before either callback runs, since both dereference it with !!.
 */
package com.me.georgeanddragon.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.me.georgeanddragon.MainActivity
import com.me.georgeanddragon.R
import com.me.georgeanddragon.utils.Constants.DEVICE_TOKEN
import com.me.georgeanddragon.utils.Constants.NOTIFICATION_STATUS
import com.me.georgeanddragon.utils.preferences.Preferences
import com.me.georgeanddragon.utils.preferences.saveValue

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Stores each new token, so that a refreshed token replaces the one saved before.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("Token", token)
        // Only store the token if it differs from the saved one
        if (Preferences.prefs?.getString(DEVICE_TOKEN, "")!! != token) {
            Log.d("Token", token)
            Preferences.prefs?.saveValue(DEVICE_TOKEN, token)
        }
    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // If the flag is false or has never been saved, the message is dropped without calling
        // super.
        if (Preferences.prefs!!.getBoolean(NOTIFICATION_STATUS, false)) {
            super.onMessageReceived(remoteMessage)
            Log.d("Message", Gson().toJson(remoteMessage))
            // Only messages with a notification payload get past these lines, because
            // notification!! throws when it is absent.
            Log.d("Message", remoteMessage.notification!!.body)
            Log.d("Message", remoteMessage.notification!!.title)

            sendNotification(remoteMessage.notification!!.title, remoteMessage.notification!!.body)
        }
    }

    private fun sendNotification(messageTitle: String?, messageBody: String?) {

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannelId = "22"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                notificationChannelId,
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // Creating a channel whose id already exists keeps its current settings, so doing this
            // on every message does not reset what the user changed.
            notificationManager.createNotificationChannel(channel)
        }

        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.putExtra("type", "noti")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // ORs SINGLE_TOP into the NEW_TASK value set just before, so both flags stay set.
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_SINGLE_TOP

        val stackBuilder = TaskStackBuilder.create(this)
            .apply {
                // Add the intent, which inflates the back stack
                addParentStack(MainActivity::class.java)
                addNextIntentWithParentStack(intent)
            }
        // With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one
        // PendingIntent, and its extras are overwritten each time.
        val pendingIntent = stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notificationBuilder = Notification.Builder(this)
            .setPriority(Notification.PRIORITY_MAX)
            .setContentTitle(messageTitle)
            .setContentText(messageBody)
            .setDefaults(Notification.DEFAULT_SOUND)
            .setAutoCancel(true)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentIntent(pendingIntent)
            .setStyle(Notification.BigTextStyle().bigText(messageBody.toString()))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(notificationChannelId)
        }
        // setDefaults replaces the whole mask, so sound plus lights overrides the DEFAULT_SOUND
        // set above.
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
        val notification = notificationBuilder.build()
        // The fixed id makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(121, notification)
    }

}
