/*
 * Checks the Contact us panel of the main view. A signed-in user with a users record, the intro
 * seen and login skipped lands on the main view, sends feedback, and then opens the contact and
 * account-data-deletion pages. Feedback is read back from Firestore. Each page is followed through
 * the intent the home starts, and the contact page is run as a WebViewActivity to see which
 * address its web view loads.
 */
package com.veldelix.analizmakinesi.features_am.presentation.main.main.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.edit
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import com.veldelix.analizmakinesi.features_am.presentation.features.additional_features.webview.views.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Runs every test on a 360dp wide, 1600dp tall screen configuration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class ContactTest {
    private val app = RuntimeEnvironment.getApplication()

    init {
        // Built for its effect only; the instance is not kept, because this class seeds no
        // documents itself.
        SyncTestData()
    }

    /**
     * Searches the view tree depth-first. It returns the view itself when that is a WebView,
     * otherwise the first match among the children in order, and null when none is found.
     */
    private fun webView(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { group ->
        (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) }
    }

    @Test
    fun feedbackLandsInFirestoreAndTheContactAndDeletionPagesOpenInTheWebPage() {
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("fan@example.com", "secret1").result.user!!.uid
        FirebaseFirestore.getInstance().collection("users").document(uid).set(User(userId = uid, email = "fan@example.com"))
        // Both flags are set before the start, so the home skips the intro and the join screen and
        // opens on the main view.
        app.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE).edit { putBoolean("has_seen_intro", true) }
        app.getSharedPreferences("skip_login_pref", Context.MODE_PRIVATE).edit { putBoolean("has_skipped_login", true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { Screen.settle() }

        Screen.click(home, "Contact us")
        Screen.type(home, "Your feedback", "Great odds tables")
        Screen.click(home, "Send feedback")
        assertTrue(Screen.waitUntil { Screen.texts(home).contains("Thank you for your feedback.") })
        // The feedback document is keyed by the user's e-mail, not by uid, and holds the text as
        // message beside userEmail.
        val feedback = FirebaseFirestore.getInstance().collection("feedbacks").document("fan@example.com").get().result
        assertEquals("Great odds tables", feedback.getString("message"))
        assertEquals("fan@example.com", feedback.getString("userEmail"))

        // The contact page opens in the app's web page, and the panel closes.
        Screen.click(home, "Contact page")
        // nextStartedActivity takes this intent off the queue, so the later call for the deletion
        // page sees only the next one.
        val contact = shadowOf(home).nextStartedActivity
        assertTrue(Screen.texts(home).contains("Contact us"))
        val page = Robolectric.buildActivity(WebViewActivity::class.java, contact).setup().get().also { Screen.settle() }
        assertTrue(Screen.texts(page).contains("Contact page"))
        // The loaded address is read from the WebView found inside the page's decor view.
        assertEquals("https://vendor.example/contact/", shadowOf(webView(page.window.decorView)).lastLoadedUrl)

        Screen.click(home, "Contact us")
        Screen.click(home, "Delete my account data")
        val deletion = shadowOf(home).nextStartedActivity
        // This intent is only inspected, not started: the deletion page is another
        // WebViewActivity, and its address travels in the url extra.
        assertEquals(WebViewActivity::class.java.name, deletion.component!!.className)
        assertEquals("https://account.example/account-data-deletion/", deletion.getStringExtra("url"))
    }
}
