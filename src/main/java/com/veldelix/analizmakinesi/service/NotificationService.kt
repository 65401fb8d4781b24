/*
 * Turns each incoming Firebase Cloud Messaging message into work queued on the main thread and,
 * when the message has a notification block, into a system notification. It queues a
 * NotifyRunnable for every message. When there is a notification block, it copies the inTitle and
 * inText data values into extras for NotificationActivity and wraps them in a pending intent. It
 * then shows the block's title and body on the channel named by the notification_channel_id
 * string. The preferences field is filled in onCreate, which the service lifecycle runs before any
 * message callback.
 */
package com.veldelix.analizmakinesi.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import billing.BillingClientWrapper
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.view.other.NotificationActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import androidx.core.app.NotificationCompat
import handlers.NotifyRunnable

class NotificationService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val handler = Handler(Looper.getMainLooper())
        // The runnable is queued on the main looper, so it runs on the main thread apart from the
        // rest of this method, and it is queued for every message.
        handler.post(NotifyRunnable(8, message, this))
        val notification = message.notification
        // Data-only messages, which have no notification block, stop here with only the runnable
        // queued.
        if (notification != null) {
            // getOrDefault yields null for a missing key, so the extras may carry null strings for
            // inTitle and inText.
            val inTitle = message.data.getOrDefault("inTitle", null) as String?
            val inText = message.data.getOrDefault("inText", null) as String?
            val intent = Intent(applicationContext, NotificationActivity::class.java)
            // With CLEAR_TOP, if NotificationActivity is already in the task, the activities above
            // it are closed and it receives this intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val bundle = Bundle()
            bundle.putString("inTitle", inTitle)
            bundle.putString("inText", inText)
            intent.putExtras(bundle)
            // FLAG_ONE_SHOT lets this pending intent be sent only once; FLAG_UPDATE_CURRENT puts
            // this message's extras into one an earlier message left unsent; from API 31 a pending
            // intent must also say whether it is mutable.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val channelId = getString(R.string.notification_channel_id)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = NotificationCompat.Builder(applicationContext, channelId)
            notificationBuilder.setSmallIcon(R.drawable.ic_sade_icon)
            notificationBuilder.setContentTitle(notification.title)
            notificationBuilder.setContentText(notification.body)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setSound(defaultSoundUri)
            notificationBuilder.setContentIntent(pendingIntent)
            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel's id is also its visible name, and creating it on every message is
                // allowed because re-creating an existing channel keeps the importance the user
                // set.
                notificationManager.createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT))
            }
            // NOTIFICATION_ID is always 0, so a new message replaces any notification from this
            // service that is still shown.
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
        }
    }

    override fun onCreate() {
        preferences = BillingClientWrapper.getInstance(this)
    }

    /**
     * Assigned in onCreate, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: BillingClientWrapper


    companion object {
        private const val NOTIFICATION_ID = 0
    }
}
