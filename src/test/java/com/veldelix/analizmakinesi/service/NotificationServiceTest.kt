/*
 * Feeds NotificationService push messages built from bundles of string fields. It checks what the
 * user sees: the posted notification, the toast, and the NotificationActivity that a tap opens.
 * deliver() makes a new service each time, hands it the message and runs the main looper, so
 * whatever the service posted there exists before the checks. The gcm.n.* fields form the
 * notification part that RemoteMessage reads; inTitle and inText travel as data and end up in
 * NotificationActivity.
 */
package com.veldelix.analizmakinesi.service

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.view.other.NotificationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A push message handed to NotificationService as Firebase Cloud Messaging hands it to the app. */
@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read takes the shadow of the current NotificationManager.
     */
    private val manager get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun deliver(vararg fields: Pair<String, String>) {
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { fields.forEach { putString(it.first, it.second) } }))
        // Runs the work queued on the main looper, such as the toast, before the checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a push shows its notification, and the notification opens NotificationActivity with the message's texts`() {
        deliver(
            "gcm.n.e" to "1", "gcm.n.title" to "Yeni maçlar", "gcm.n.body" to "Bugünün bülteni hazır",
            "inTitle" to "Bülten", "inText" to "Bugünün 42 maçı eklendi",
        )

        // single() also asserts that exactly one notification was posted.
        val notification = manager.allNotifications.single()
        assertEquals("Yeni maçlar", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Bugünün bülteni hazır", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(app.getString(R.string.notification_channel_id), notification.channelId)
        // The toast shows the notification's body, not the inText data.
        assertEquals("Bugünün bülteni hazır", ShadowToast.getTextOfLatestToast())

        // Sending the content intent records the started activity on the application, where
        // nextStartedActivity finds it.
        notification.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(NotificationActivity::class.java, opened).setup().get()
        assertEquals("Bülten", activity.findViewById<TextView>(R.id.notification_title).text.toString())
        assertEquals("Bugünün 42 maçı eklendi", activity.findViewById<TextView>(R.id.notification_text).text.toString())
    }

    @Test
    fun `the notification of a second push opens the second message's texts`() {
        deliver("gcm.n.e" to "1", "gcm.n.title" to "Yeni maçlar", "gcm.n.body" to "Bülten hazır", "inTitle" to "Bülten", "inText" to "Bugünün 42 maçı eklendi")
        deliver("gcm.n.e" to "1", "gcm.n.title" to "Sonuçlar", "gcm.n.body" to "Skorlar hazır", "inTitle" to "Sonuçlar", "inText" to "Dünün skorları eklendi")

        // After two pushes only one notification is left, and its intent carries the second
        // message's inTitle and inText.
        manager.allNotifications.single().contentIntent.send()
        val activity = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("Sonuçlar", activity.findViewById<TextView>(R.id.notification_title).text.toString())
        assertEquals("Dünün skorları eklendi", activity.findViewById<TextView>(R.id.notification_text).text.toString())
    }

    @Test
    fun `a data-only push shows its text but posts no notification`() {
        // Without the gcm.n.* fields, the message has no notification part.
        deliver("inTitle" to "Bülten", "inText" to "Veriler güncellendi")

        assertTrue(manager.allNotifications.isEmpty())
        assertEquals("Veriler güncellendi", ShadowToast.getTextOfLatestToast())
        // With no notification there is no content intent, so no activity is started.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
