/*
 * Makes one remote account request through EmailChannel, keyed by key: variant 0 sends a password
 * reset email, and any other variant signs in with Google. Both paths ask canStart on the main
 * dispatcher and return early if it refuses, then start loading. The use case's repository is
 * called in the caller's own context, and ApiSuccess, ApiError or ApiEmpty is handled back on the
 * main dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteCheckCoroutine(
    private val repository: EmailChannel,
    private val key: String,
    private val variant: Byte
) {

    suspend operator fun invoke() {
        when (variant.toInt()) {
            0 -> {
                val allowed = withContext(Dispatchers.Main) {
                    repository.canStart()
                }
                if (!allowed) return

                withContext(Dispatchers.Main) {
                    repository.startLoading()
                }
                // Results and errors carry tag 0 on this path and 3 on the sign-in path. ApiEmpty
                // only stops loading, so nothing is published for it.
                when (val result = repository.passwordResetUseCase.repository.sendPasswordResetEmail(key)) {
                    is ApiSuccess -> withContext(Dispatchers.Main) {
                        repository.publishResult(result, 0)
                    }
                    is ApiError -> withContext(Dispatchers.Main) {
                        repository.publishError(result, 0)
                    }
                    is ApiEmpty -> withContext(Dispatchers.Main) {
                        repository.stopLoading()
                    }
                }
            }
            else -> {
                val proceed = withContext(Dispatchers.Main) {
                    repository.canStart()
                }
                if (!proceed) return

                withContext(Dispatchers.Main) {
                    repository.startLoading()
                }
                when (val result = repository.googleSignInUseCase.repository.signInWithGoogle(key)) {
                    is ApiSuccess -> {
                        withContext(Dispatchers.Main) {
                            repository.publishResult(result, 3)
                        }
                        // This runs after publishing completes, outside the main-dispatcher block.
                        repository.onGoogleSignInSuccess()
                    }
                    is ApiError -> withContext(Dispatchers.Main) {
                        repository.publishError(result, 3)
                    }
                    is ApiEmpty -> withContext(Dispatchers.Main) {
                        repository.stopLoading()
                    }
                }
            }
        }
    }
}
