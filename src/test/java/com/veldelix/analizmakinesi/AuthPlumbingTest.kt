package com.veldelix.analizmakinesi

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import googleaccounts.GoogleAccounts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The libraries under the host's stand-ins: encrypted preferences over the key store, Google sign-in through androidx.credentials. */
@RunWith(RobolectricTestRunner::class)
class AuthPlumbingTest {
    private val app = RuntimeEnvironment.getApplication()

    init {
        FirebaseAuth.reset()
    }

    private fun premiumPreferences() = EncryptedSharedPreferences.create(
        "premium_preferences", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), app,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    private fun signInWithGoogle(): GoogleIdTokenCredential {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val request = GetCredentialRequest(listOf(GetSignInWithGoogleOption.Builder("web-client-id").setNonce("0f1e").build()))
        val response = runBlocking { CredentialManager.create(activity).getCredential(activity, request) }
        return GoogleIdTokenCredential.createFrom(response.credential.data)
    }

    @Test
    fun encryptedPreferencesReadBackWhatWasWrittenAndStoreItEncrypted() {
        premiumPreferences().edit().putBoolean("is_premium", true).putString("user_email", "fan@example.com").apply()
        val again = premiumPreferences()
        assertTrue(again.getBoolean("is_premium", false))
        assertEquals("fan@example.com", again.getString("user_email", null))
        val stored = app.getSharedPreferences("premium_preferences", Context.MODE_PRIVATE).all
        assertFalse(stored.keys.any { "premium" in it } || stored.values.any { "fan@" in it.toString() })
    }

    @Test
    fun theDevicesGoogleAccountSignsIn() {
        GoogleAccounts.addAccount("fan@gmail.com", "Fan")
        val credential = signInWithGoogle()
        assertEquals("fan@gmail.com", credential.id)
        assertEquals("Fan", credential.displayName)
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(credential.idToken, null))
        assertEquals("fan@gmail.com", FirebaseAuth.getInstance().currentUser!!.email)
        assertEquals("Fan", FirebaseAuth.getInstance().currentUser!!.displayName)
    }

    @Test
    fun withNoGoogleAccountTheRequestFails() {
        assertThrows(GetCredentialCancellationException::class.java) { signInWithGoogle() }
    }
}
