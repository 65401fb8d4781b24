/*
 * Drives the join screen of HomeActivity through Screen clicks and typing: sign-up, sign-in,
 * sign-out, password reset, Google sign-in and ban checks. Each test starts the home with the
 * intro already marked as seen. Results are read back from four places: the texts and toasts on
 * screen, the FirebaseAuth user, Firestore documents, and the skip_login_pref and
 * premium_preferences stores. The helpers account and signIn share the password secret1, so an
 * account made by one can be signed into by the other. Documents such as ban lists are seeded
 * through SyncTestData before the home is started or signed into.
 */
package com.veldelix.analizmakinesi.features_am.presentation.main.join.views

import android.content.Context
import android.provider.Settings
import androidx.core.content.edit
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import androidx.security.crypto.MasterKeys
import com.veldelix.analizmakinesi.Screen
import googleaccounts.GoogleAccounts
import unnamed.SecurePreferences
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData
import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class JoinScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Seeds Firestore documents by path, such as banlist/devices or users/<uid>, from JSON text.
     */
    private val data = SyncTestData()

    /**
     * Gives the activity its full start (create, start, resume, visible) and then waits on
     * Screen.settle, so the first view is on screen before any click.
     */
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { Screen.settle() }

    /**
     * Reads false when the flag was never written, so a fresh install counts as not skipped.
     */
    private fun skippedLogin() = app.getSharedPreferences("skip_login_pref", Context.MODE_PRIVATE).getBoolean("has_skipped_login", false)

    /**
     * JUnit makes a new instance for every test, so this runs before each one. With the intro
     * marked as seen, the home opens on the join screen. sentEmails is held on the
     * FirebaseFunctions class, not on this instance, so it is cleared here; otherwise one test
     * would see another test's mails.
     */
    init {
        app.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE).edit { putBoolean("has_seen_intro", true) }
        FirebaseFunctions.sentEmails.clear()
    }

    @Test
    fun aNewAccountSignsUpSignsOutSignsInAndResetsItsPassword() {
        val home = home()
        // Switches the form to sign-up, where a Name is typed as well as the e-mail and password.
        Screen.click(home, "No account yet? Sign up")
        Screen.type(home, "Name", "Fan")
        Screen.type(home, "E-mail", "fan@example.com")
        Screen.type(home, "Password", "secret1")
        Screen.click(home, "Sign up")
        assertTrue(Screen.texts(home).contains("We sent a verification link to fan@example.com."))
        // Comparing the whole list proves that the sign-up sent exactly one mail, the verification
        // to the new address.
        assertEquals(listOf("verification" to "fan@example.com"), FirebaseFunctions.sentEmails)
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        assertEquals("fan@example.com", FirebaseFirestore.getInstance().collection("users").document(uid).get().result.getString("email"))

        // Continue after the verification notice sets the skip flag. Signing out clears it again,
        // which brings the join screen back.
        Screen.click(home, "Continue")
        assertTrue(skippedLogin())
        Screen.click(home, "Sign out")
        assertFalse(skippedLogin())

        // A wrong password keeps the user out and shows a message with the fixed prefix. The right
        // one then opens the main view under the same uid as at sign-up.
        Screen.type(home, "E-mail", "fan@example.com")
        Screen.type(home, "Password", "wrong")
        Screen.click(home, "Sign in")
        assertTrue(Screen.texts(home).any { it.startsWith("Failed to login user") })
        Screen.type(home, "Password", "secret1")
        Screen.click(home, "Sign in")
        assertTrue(Screen.texts(home).contains("Today's bulletin"))
        assertEquals(uid, FirebaseAuth.getInstance().currentUser!!.uid)

        Screen.click(home, "Sign out")
        // An empty e-mail is refused with a toast. The valid one appends a password_reset entry,
        // which is read with last() because the verification mail is still first in the list.
        Screen.click(home, "Forgot password?")
        Screen.click(home, "Send reset link")
        assertEquals("Please enter your e-mail address.", ShadowToast.getTextOfLatestToast())
        Screen.type(home, "E-mail", "fan@example.com")
        Screen.click(home, "Send reset link")
        assertTrue(Screen.texts(home).contains("A password reset link was sent to your e-mail."))
        assertEquals("password_reset" to "fan@example.com", FirebaseFunctions.sentEmails.last())
    }

    @Test
    fun anExistingAccountCannotSignUpAgainAndAnUnknownOneGetsNoResetLink() {
        // The account exists before the home starts. Signing out first makes the home open on the
        // join screen.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("fan@example.com", "secret1")
        FirebaseAuth.getInstance().signOut()
        val home = home()
        Screen.click(home, "No account yet? Sign up")
        Screen.type(home, "E-mail", "fan@example.com")
        Screen.type(home, "Password", "other22")
        Screen.click(home, "Sign up")
        // The duplicate address fails with the sign-up prefix and the reason given by
        // FirebaseAuth.
        assertTrue(Screen.texts(home).any { it.startsWith("Failed to sign up user") && it.contains("already in use") })

        Screen.click(home, "Already have an account? Sign in")
        Screen.click(home, "Forgot password?")
        Screen.type(home, "E-mail", "nobody@example.com")
        Screen.click(home, "Send reset link")
        assertTrue(Screen.texts(home).any { it.startsWith("Failed to send password reset email") })
        // init emptied the list and this test sends nothing else, so an empty list means no reset
        // mail went out.
        assertTrue(FirebaseFunctions.sentEmails.isEmpty())
    }

    @Test
    fun aBannedDeviceIsHeldOnTheBannedView() {
        // The device's ANDROID_ID, device-7, is the second entry of the devices array, so the
        // banned text is the only text on screen.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        data.document("banlist/devices", """{"devices": ["device-3", "device-7"]}""")
        assertEquals(listOf("This account or device is banned."), Screen.texts(home()))
    }

    @Test
    fun aGoogleAccountOfTheDeviceSignsInFromTheJoinScreen() {
        GoogleAccounts.addAccount("fan@gmail.com", "Fan")
        val home = home()
        Screen.click(home, "Sign in with Google")
        // Google sign-in ends asynchronously, so the test waits for the main view's text rather
        // than checking at once.
        assertTrue(Screen.waitUntil { Screen.texts(home).contains("Today's bulletin") })
        val user = FirebaseAuth.getInstance().currentUser!!
        assertEquals("fan@gmail.com", user.email)
        // The users document takes userName from the account's display name. This path also sets
        // the skip flag, as Continue does after an e-mail sign-up.
        assertEquals("Fan", FirebaseFirestore.getInstance().collection("users").document(user.uid).get().result.getString("userName"))
        assertTrue(skippedLogin())
    }

    @Test
    fun withNoGoogleAccountNobodySignsIn() {
        // With no Google account on the device, the button signs nobody in and the join screen
        // stays.
        val home = home()
        Screen.click(home, "Sign in with Google")
        Screen.settle()
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
        assertTrue(Screen.texts(home).contains("Sign in with Google"))
    }

    /** An e-mail account whose record in Firestore holds [record]'s fields. */
    private fun account(email: String, record: String) {
        // The auth account is made first because the record's path needs its uid. Signing out
        // afterwards lets the home open on the join screen.
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1").result.user!!.uid
        FirebaseAuth.getInstance().signOut()
        data.document("users/$uid", record)
        FirebaseFirestore.reset()
    }

    /**
     * Types the same password that account() gives every account it creates.
     */
    private fun signIn(home: android.app.Activity, email: String) {
        Screen.type(home, "E-mail", email)
        Screen.type(home, "Password", "secret1")
        Screen.click(home, "Sign in")
    }

    /**
     * Opened anew at each call with the AES256_GCM master key; the tests read is_premium and
     * user_email from it.
     */
    private fun premium() = SecurePreferences.create(app, "premium_preferences", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC))

    @Test
    fun aSignInStoresThePremiumRuleAndASignOutResetsIt() {
        // Both records carry hanging: true. Only the kind of purchase differs: a subscription in
        // one, a lifetime purchase in the other.
        account("held@example.com", """{"email": "held@example.com", "subscription": true, "hanging": true}""")
        account("life@example.com", """{"email": "life@example.com", "lifetime": true, "hanging": true}""")
        val home = home()
        // A subscription on hold is not premium; a lifetime purchase is.
        signIn(home, "held@example.com")
        // The store is written after the sign-in, so the test waits for user_email to match.
        // is_premium is then read with the default true, so a missing key would fail the check
        // too.
        assertTrue(Screen.waitUntil { premium().getString("user_email", "") == "held@example.com" })
        assertFalse(premium().getBoolean("is_premium", true))
        Screen.click(home, "Sign out")
        signIn(home, "life@example.com")
        // The default here is false, so only a stored true ends the wait.
        assertTrue(Screen.waitUntil { premium().getBoolean("is_premium", false) })
        assertEquals("life@example.com", premium().getString("user_email", null))

        Screen.click(home, "Sign out")
        // Sign-out writes is_premium false and user_email as an empty string. A removed key would
        // read null with this default and fail.
        assertFalse(premium().getBoolean("is_premium", true))
        assertEquals("", premium().getString("user_email", null))
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
        assertTrue(Screen.texts(home).contains("Continue as guest"))
    }

    @Test
    fun aBannedEmailIsHeldOnTheBannedViewOnceItSignsIn() {
        // The ban list is seeded before the account exists. The wait checks that, after sign-in,
        // the banned text is the only text on screen.
        data.document("banlist/emails", """{"emails": ["cheat@example.com"]}""")
        account("cheat@example.com", """{"email": "cheat@example.com"}""")
        val home = home()
        signIn(home, "cheat@example.com")
        assertTrue(Screen.waitUntil { Screen.texts(home) == listOf("This account or device is banned.") })
    }
}
