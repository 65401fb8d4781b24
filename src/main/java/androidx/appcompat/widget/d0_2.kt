package androidx.appcompat.widget

import com.google.firebase.firestore.FirebaseFirestore

/**
 * The older version's Firebase helper under its R8 name (kind 16, the device register): v writes
 * the device's CentilmenList record, as view.other.FakePayActivity writes it inline.
 */
class d0_2(private val kind: Int, private val unused: Any?) {
    fun v(deviceId: String, email: String) {
        val deviceControlData = hashMapOf("id" to deviceId, "eposta" to email)
        FirebaseFirestore.getInstance().collection("CentilmenList").document(deviceId).set(deviceControlData)
    }
}
