/*
 * When the activity is created, it fills its layout's two text views from the intent's "inTitle"
 * and "inText" extras.
 */
package com.veldelix.analizmakinesi.view.other

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.veldelix.analizmakinesi.R

/** Opened from a push notification (NotificationService): shows the message's "inTitle" and "inText". */
class NotificationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notification_activity)
        // getStringExtra returns null for an absent extra, and the TextView then shows no text.
        findViewById<TextView>(R.id.notification_title).text = intent.getStringExtra("inTitle")
        findViewById<TextView>(R.id.notification_text).text = intent.getStringExtra("inText")
    }
}
