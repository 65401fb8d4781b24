package unnamed

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Firestore rules/rules: whether the app is under maintenance, and its message by language code
 * (the device's language, else English). [message] is the one chosen. The paywall reads whether it
 * lists the store's offerings ([useRevenueCatPaywall]) and whether a buyer must have verified a
 * phone number first ([enablePhoneTest]).
 */
data class AppRules(
    val maintenance: Boolean = false,
    val messages: Map<String, String> = emptyMap(),
    val message: String? = null,
    val useRevenueCatPaywall: Boolean = false,
    val enablePhoneTest: Boolean = false,
) {
    fun localized(lang: String) = copy(message = messages[lang] ?: messages["en"])
}

/** Firestore rules/version: the oldest app version that may still run. */
data class AppVersion(val minVersion: String = "0") {
    companion object {
        /** Compares dotted versions part by part, numerically ("4.10.0" > "4.9.1"). */
        fun compare(a: String, b: String): Int {
            val x = a.split('.').map { it.toIntOrNull() ?: 0 }
            val y = b.split('.').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
                if (c != 0) return c
            }
            return 0
        }
    }
}

/** Sends each snapshot of a FirestoreDocFlow document as a result: 2 rules, 3 the user, else the version. */
class FirestoreListener(private val producer: ProducerScope<ApiResult>, private val kind: Byte) : EventListener<DocumentSnapshot> {
    override fun onEvent(value: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        if (error != null || value == null) {
            producer.trySend(ApiError(null, error?.message ?: "No snapshot"))
            return
        }
        producer.trySend(
            when (kind.toInt()) {
                2 -> ApiSuccess(value.toObject(AppRules::class.java) ?: AppRules())
                3 -> value.toObject(User::class.java)?.let { ApiSuccess(it) } ?: ApiError(null, "User not found")
                else -> ApiSuccess(value.toObject(AppVersion::class.java) ?: AppVersion())
            }
        )
    }
}

/** The route host's navigator: the routes asked for, and the route shown. */
class AppNavigator {
    private val asked = Channel<String>(Channel.BUFFERED)
    val requests = asked.receiveAsFlow()
    val current = MutableStateFlow<String?>(null)

    fun navigate(route: String) {
        asked.trySend(route)
    }

    fun observe(): Flow<String?> = current
}
