package handlers

import android.content.Context
import android.widget.Toast
import com.google.firebase.messaging.RemoteMessage

/**
 * Posted to the main looper by NotificationService for every push message (kind 8, the only kind
 * the older files post): shows the message's text, from its notification or else its data's
 * "inText", as a toast; a message with neither shows nothing.
 */
class NotifyRunnable(private val kind: Int, private val message: RemoteMessage, private val context: Context) : Runnable {
    override fun run() {
        val text = message.notification?.body ?: message.data["inText"] ?: return
        Toast.makeText(context.applicationContext, text, Toast.LENGTH_LONG).show()
    }
}
