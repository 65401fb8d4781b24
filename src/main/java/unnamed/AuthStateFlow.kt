package unnamed

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Producer for a Boolean channel that registers an auth state listener on repository.auth
 * and keeps it until the channel closes.
 */
class AuthStateFlow(
    val repository: AuthRepository,
) : suspend (ProducerScope<Boolean>) -> Unit {

    override suspend fun invoke(producerScope: ProducerScope<Boolean>) {
        val repository = this.repository
        var error: Exception? = null
        try {
            // Sends whether somebody is signed in, at once and at each change.
            val contextTaskListener = FirebaseAuth.AuthStateListener { producerScope.trySend(it.currentUser != null) }
            repository.auth.addAuthStateListener(contextTaskListener)
            producerScope.awaitClose { repository.auth.removeAuthStateListener(contextTaskListener) }
        } catch (exception: Exception) {
            error = exception
        }
        // Any failure while registering or waiting sends false once and then closes the channel
        // with that error, so collectors get a final value before the exception.
        if (error != null) {
            producerScope.trySend(false)
            producerScope.close(error)
        }
    }
}
