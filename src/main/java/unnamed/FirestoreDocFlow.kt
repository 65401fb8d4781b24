/*
 * Opens a Firestore snapshot listener on one document picked by variant and streams what it
 * reports into the producer until the channel closes, then removes the listener. An exception
 * thrown along the way becomes an ApiError with a per-variant prefix, and the channel is closed
 * with that exception as the cause.
 */
package unnamed

import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Generic Firestore snapshot-listener flow.
 *
 * [variant]: 0 = getRules (rules/rules), 1 = getUser (users/{uid}), else = getVersion (rules/version).
 */
class FirestoreDocFlow(
    private val firebase: AuthRepository,
    private val variant: Byte,
) : suspend (ProducerScope<ApiResult>) -> Unit {

    override suspend fun invoke(producer: ProducerScope<ApiResult>) {
        try {
            when (variant.toInt()) {
                0 -> {
                    val doc: DocumentReference = firebase.firestore.collection("rules").document("rules")
                    val reg: ListenerRegistration = doc.addSnapshotListener(FirestoreListener(producer, 2))
                    // Suspends here while snapshots arrive; the remove call runs on close so the
                    // registration does not outlive the channel.
                    producer.awaitClose { reg.remove() }
                }
                1 -> {
                    val currentUser: FirebaseUser? = firebase.auth.currentUser
                    val uid = currentUser?.uid
                    // Without a signed-in user there is no document path, so the error is sent and
                    // the channel closed normally before any listener is attached.
                    if (uid == null) {
                        producer.trySend(ApiError(null, "No user is logged in"))
                        producer.close(null)
                        return
                    }
                    val ref: DocumentReference = firebase.firestore.collection("users").document(uid)
                    val reg: ListenerRegistration = ref.addSnapshotListener(FirestoreListener(producer, 3))
                    producer.awaitClose { reg.remove() }
                }
                else -> {
                    val doc: DocumentReference = firebase.firestore.collection("rules").document("version")
                    val reg: ListenerRegistration = doc.addSnapshotListener(FirestoreListener(producer, 4))
                    producer.awaitClose { reg.remove() }
                }
            }
        } catch (e: Exception) {
            // Only 0 and 1 have their own prefixes; any other byte, for example 5, gets the
            // getVersion text, matching the else branch above.
            val prefix = if (variant.toInt() == 0) "Error in getRules: " else (if (variant.toInt() == 1) "Error in getUser: " else "Error in getVersion: ")
            producer.trySend(ApiError(null, "$prefix${e.localizedMessage}"))
            producer.close(e)
        }
    }
}
