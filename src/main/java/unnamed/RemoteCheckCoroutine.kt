package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteCheckCoroutine(
    private val repository: EmailChannel,
    private val key: String,
    private val variant: Byte
) {

    /**
     * Variant 0 sends a password reset email for key; any other variant runs Google sign-in with
     * key. Both paths stop silently when the first Main-thread check returns false.
     */
    suspend operator fun invoke() {
        when (variant.toInt()) {
            0 -> {
                val allowed = withContext(Dispatchers.Main) {
                    // The cast throws ClassCastException if this step returns anything other than
                    // a Boolean.
                    UiActionCoroutine(repository, null, 4).invoke()
                } as Boolean
                if (!allowed) return

                withContext(Dispatchers.Main) {
                    UiActionCoroutine(repository, null, 2).invoke()
                }
                // The repository call runs on the caller's context, and only the UI steps switch
                // to Main. Each of the three result types is published on Main.
                when (val result = (repository.passwordResetUseCase.repository as AuthRepositoryContract as AuthRepository).sendPasswordResetEmail(key)) {
                    is ApiSuccess<*> -> withContext(Dispatchers.Main) {
                        ResultPublishCoroutine(repository, result, null, 0).invoke()
                    }
                    is ApiError -> withContext(Dispatchers.Main) {
                        ErrorPublishCoroutine(repository, result, null, 0).invoke()
                    }
                    is ApiEmpty -> withContext(Dispatchers.Main) {
                        UiActionCoroutine(repository, null, 3).invoke()
                    }
                }
            }
            else -> {
                val proceed = withContext(Dispatchers.Main) {
                    UiActionCoroutine(repository, null, 18).invoke()
                } as Boolean
                if (!proceed) return

                withContext(Dispatchers.Main) {
                    UiActionCoroutine(repository, null, 16).invoke()
                }
                when (val result = (repository.googleSignInUseCase.repository as AuthRepository).signInWithGoogle(key)) {
                    is ApiSuccess<*> -> {
                        withContext(Dispatchers.Main) {
                            ResultPublishCoroutine(repository, result, null, 3).invoke()
                        }
                        // Runs only after the success result has been published, and outside Main.
                        repository.onGoogleSignInSuccess()
                    }
                    is ApiError -> withContext(Dispatchers.Main) {
                        ErrorPublishCoroutine(repository, result, null, 3).invoke()
                    }
                    is ApiEmpty -> withContext(Dispatchers.Main) {
                        UiActionCoroutine(repository, null, 17).invoke()
                    }
                }
            }
        }
    }
}
