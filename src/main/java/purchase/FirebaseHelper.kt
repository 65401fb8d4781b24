package purchase

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/** The Firebase services of the older screens, and the fake-payer list's device record. */
class FirebaseHelper {
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    val auth: FirebaseAuth = FirebaseAuth.getInstance()

    /** Puts the device on the fake-payer list: CentilmenList/<deviceId> = {id, eposta}. */
    fun reportDevice(deviceId: String, user: String) {
        firestore.collection("CentilmenList").document(deviceId).set(hashMapOf("id" to deviceId, "eposta" to user))
    }
}
