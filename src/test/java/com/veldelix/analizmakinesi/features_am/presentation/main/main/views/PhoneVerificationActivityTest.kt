/*
 * Drives PhoneVerificationActivity for a user signed in through SyncTestData. It checks the rules
 * for the number and the code, then that the right SMS code links the number both to the
 * FirebaseAuth user and to the users document. The sent code is read back from
 * PhoneAuthProvider.sentCodes, which is keyed by the number in full international form.
 */
package com.veldelix.analizmakinesi.features_am.presentation.main.main.views

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneVerificationActivityTest {
    private val data = SyncTestData()

    private fun open() = Robolectric.buildActivity(PhoneVerificationActivity::class.java).setup().get().also { Screen.settle() }

    @Test
    fun aNumberGetsACodeAWrongCodeIsRefusedAndTheRightOneLinksTheNumber() {
        val uid = data.signIn()
        val activity = open()
        Screen.type(activity, "Phone number", "555 123 4567")
        Screen.click(activity, "Send code")
        // The typed 555 123 4567 is looked up as +15551234567, so the number is sent with the +1
        // prefix. getValue throws if no code went to that key.
        val code = PhoneAuthProvider.sentCodes.getValue("+15551234567")
        assertTrue(Screen.texts(activity).contains("The code was sent."))
        assertTrue(Screen.texts(activity).any { it.startsWith("Resend in ") })

        Screen.type(activity, "SMS code", "12")
        Screen.click(activity, "Verify")
        assertTrue(Screen.texts(activity).contains("The code must have 6 digits."))
        // Picks a six-digit code that is sure to differ from the one sent.
        Screen.type(activity, "SMS code", if (code == "111111") "222222" else "111111")
        Screen.click(activity, "Verify")
        assertTrue(Screen.texts(activity).contains("The verification code is not valid."))

        Screen.type(activity, "SMS code", code)
        Screen.click(activity, "Verify")
        // The verified number is set on the auth user and written as phoneNumber under the uid
        // that signIn returned.
        assertTrue(Screen.texts(activity).contains("Your phone number is verified."))
        assertEquals("+15551234567", FirebaseAuth.getInstance().currentUser!!.phoneNumber)
        assertEquals("+15551234567", FirebaseFirestore.getInstance().collection("users").document(uid).get().result.getString("phoneNumber"))
    }

    @Test
    fun aNumberMustBeGivenAndValidAndAVerifiedOneIsNotAskedAgain() {
        data.signIn()
        val activity = open()
        Screen.click(activity, "Send code")
        assertTrue(Screen.texts(activity).contains("Please enter your phone number."))
        Screen.type(activity, "Phone number", "12")
        Screen.click(activity, "Send code")
        assertTrue(Screen.texts(activity).contains("The phone number is not valid."))

        // A stored phoneNumber alone makes a newly opened activity report the number as already
        // verified.
        FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().currentUser!!.uid)
            .update("phoneNumber", "+905321112233")
        assertTrue(Screen.texts(open()).contains("Your phone number is already verified."))
    }

    @Test
    fun withNobodySignedInTheUserIsAskedToSignIn() {
        // No signIn call is made here, so nobody is signed in.
        assertTrue(Screen.texts(open()).contains("Please sign in first."))
    }
}
