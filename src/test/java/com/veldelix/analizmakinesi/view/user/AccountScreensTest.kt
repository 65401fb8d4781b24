/*
 * Drives the e-mail verification screen and the password reset screen under Robolectric against
 * the FirebaseAuth from getInstance, asserting the status texts, toasts, started activities and
 * finishing flags each outcome leaves behind. Every test begins signed out with no sent mails,
 * because the @Before step resets auth first. Verification links are taken from auth.sentEmails
 * and applied with applyActionCode, which stands for the user following the link. Screen.settle()
 * follows each setup or click so that asynchronous results reach the views before they are
 * checked.
 */
package com.veldelix.analizmakinesi.view.user

import com.veldelix.analizmakinesi.view.other.HomeActivity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.SentEmail
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The older version's e-mail verification gate and password reset, over the Firebase Auth stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    /**
     * Used both for string resources and, through shadowOf, for reading which activity the screen
     * asked to start next.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var auth: FirebaseAuth

    @Before
    fun signedOut() {
        // Must run before getInstance so that users and sent mails from an earlier test cannot
        // leak into this one.
        FirebaseAuth.reset()
        auth = FirebaseAuth.getInstance()
    }

    /**
     * Every account uses the same password; result is read at once, so the task must already be
     * complete when it returns, and user!! fails the test outright if no user was created.
     */
    private fun signUp(email: String) = auth.createUserWithEmailAndPassword(email, "parola123").result.user!!

    /**
     * Reads the gate's status line as plain text, for comparison with the verifying, confirmed and
     * other string resources.
     */
    private fun status(activity: VerificationActivity) = activity.findViewById<TextView>(R.id.verification_status).text.toString()

    @Test
    fun `an unverified user stays on the gate until the address is verified, then goes on to the older home`() {
        val user = signUp("yeni@ornek.com")
        assertTrue(user.sendEmailVerification().isSuccessful)
        // setup() takes the activity through create, start and resume, so its first verification
        // check has run before settle() is called.
        val activity = Robolectric.buildActivity(VerificationActivity::class.java).setup().get()
        Screen.settle()

        // Before the link is used, the gate shows verifying, stays open and starts nothing.
        assertEquals(app.getString(R.string.verifying), status(activity))
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)

        // The user opens the link of the e-mail, then taps the verify button.
        val link = auth.sentEmails.single { it.kind == SentEmail.VERIFY_EMAIL && it.email == "yeni@ornek.com" }
        // Only marks the address verified; the open screen learns of it through the button click
        // on the next lines.
        assertTrue(auth.applyActionCode(link.code).isSuccessful)
        activity.findViewById<Button>(R.id.try_verification).performClick()
        Screen.settle()

        assertEquals(app.getString(R.string.confirmed), status(activity))
        // After the click, HomeActivity is started and the gate finishes, so the user cannot go
        // back to it.
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a user verified meanwhile goes on when the gate comes back to the front`() {
        val user = signUp("donen@ornek.com")
        assertTrue(user.sendEmailVerification().isSuccessful)
        val controller = Robolectric.buildActivity(VerificationActivity::class.java).setup()
        Screen.settle()
        // Pausing before the address is verified means that only the check made on resume can
        // notice the change.
        controller.pause()
        // last() is the verification mail sent two lines above, since this test sends no other.
        assertTrue(auth.applyActionCode(auth.sentEmails.last().code).isSuccessful)

        controller.resume()
        Screen.settle()

        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun `with nobody signed in the gate says the user was not found and opens nothing`() {
        // No signUp here, so there is no current user, and the screen reports that with a toast
        // instead of a status text.
        val activity = Robolectric.buildActivity(VerificationActivity::class.java).setup().get()
        Screen.settle()

        assertEquals(app.getString(R.string.user_not_found), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    /**
     * Builds a new ResetPasswordActivity on every call, so the empty-address request in the last
     * test runs on a fresh form, not on the one that failed.
     */
    private fun requestReset(email: String): ResetPasswordActivity {
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.email_resetpass_edit).setText(email)
        activity.findViewById<Button>(R.id.resetpass_button).performClick()
        Screen.settle()
        return activity
    }

    @Test
    fun `a password reset sends the reset e-mail in the device's language and closes the screen`() {
        signUp("unutan@ornek.com")
        // Signing out after signUp means the reset is requested while nobody is signed in, the way
        // a user who forgot the password would request it.
        auth.signOut()

        val activity = requestReset("unutan@ornek.com")

        // single() also fails if any other mail was sent, such as a verification mail from signUp.
        val sent = auth.sentEmails.single()
        assertEquals(SentEmail.PASSWORD_RESET, sent.kind)
        assertEquals("unutan@ornek.com", sent.email)
        assertEquals(java.util.Locale.getDefault().language, sent.languageCode)
        assertEquals(app.getString(R.string.reset_password_sent), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a reset for an unknown address shows the service's refusal and keeps the form, an empty one sends nothing`() {
        val activity = requestReset("kimse@ornek.com")

        assertTrue(auth.sentEmails.isEmpty())
        // The service's refusal text reaches the toast unchanged.
        assertEquals("There is no user record corresponding to this identifier.", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // After a failure the progress bar is hidden again and the button gets its reset_password
        // label back, so the form can be submitted again.
        assertEquals(View.INVISIBLE, activity.findViewById<ProgressBar>(R.id.progress_reset).visibility)
        assertEquals(app.getString(R.string.reset_password), activity.findViewById<Button>(R.id.resetpass_button).text.toString())

        // An empty address is refused before anything is sent, with the enter_email toast.
        val empty = requestReset("")
        assertTrue(auth.sentEmails.isEmpty())
        assertEquals(app.getString(R.string.enter_email), ShadowToast.getTextOfLatestToast())
        assertFalse(empty.isFinishing)
    }
}
