package com.veldelix.analizmakinesi.features_am.presentation.main.join.views

import android.content.Context
import android.provider.Settings
import androidx.core.content.edit
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.veldelix.analizmakinesi.Screen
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
    private val data = SyncTestData()

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { Screen.settle() }

    private fun skippedLogin() = app.getSharedPreferences("skip_login_pref", Context.MODE_PRIVATE).getBoolean("has_skipped_login", false)

    init {
        app.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE).edit { putBoolean("has_seen_intro", true) }
        FirebaseFunctions.sentEmails.clear()
    }

    @Test
    fun aNewAccountSignsUpSignsOutSignsInAndResetsItsPassword() {
        val home = home()
        Screen.click(home, "No account yet? Sign up")
        Screen.type(home, "Name", "Fan")
        Screen.type(home, "E-mail", "fan@example.com")
        Screen.type(home, "Password", "secret1")
        Screen.click(home, "Sign up")
        assertTrue(Screen.texts(home).contains("We sent a verification link to fan@example.com."))
        assertEquals(listOf("verification" to "fan@example.com"), FirebaseFunctions.sentEmails)
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        assertEquals("fan@example.com", FirebaseFirestore.getInstance().collection("users").document(uid).get().result.getString("email"))

        Screen.click(home, "Continue")
        assertTrue(skippedLogin())
        Screen.click(home, "Sign out")
        assertFalse(skippedLogin())

        Screen.type(home, "E-mail", "fan@example.com")
        Screen.type(home, "Password", "wrong")
        Screen.click(home, "Sign in")
        assertTrue(Screen.texts(home).any { it.startsWith("Failed to login user") })
        Screen.type(home, "Password", "secret1")
        Screen.click(home, "Sign in")
        assertTrue(Screen.texts(home).contains("Today's bulletin"))
        assertEquals(uid, FirebaseAuth.getInstance().currentUser!!.uid)

        Screen.click(home, "Sign out")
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
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("fan@example.com", "secret1")
        FirebaseAuth.getInstance().signOut()
        val home = home()
        Screen.click(home, "No account yet? Sign up")
        Screen.type(home, "E-mail", "fan@example.com")
        Screen.type(home, "Password", "other22")
        Screen.click(home, "Sign up")
        assertTrue(Screen.texts(home).any { it.startsWith("Failed to sign up user") && it.contains("already in use") })

        Screen.click(home, "Already have an account? Sign in")
        Screen.click(home, "Forgot password?")
        Screen.type(home, "E-mail", "nobody@example.com")
        Screen.click(home, "Send reset link")
        assertTrue(Screen.texts(home).any { it.startsWith("Failed to send password reset email") })
        assertTrue(FirebaseFunctions.sentEmails.isEmpty())
    }

    @Test
    fun aBannedDeviceIsHeldOnTheBannedView() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        data.document("banlist/devices", """{"devices": ["device-3", "device-7"]}""")
        assertEquals(listOf("This account or device is banned."), Screen.texts(home()))
    }
}
