package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Producer for a Boolean channel that registers an auth state listener on repository.firebaseAuth
 * and keeps it until the channel closes.
 */
class AuthStateFlow(
    val repository: AuthRepository,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var started = false
    var producerScope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        val authStateFlow = AuthStateFlow(repository, completion)
        // The scope is stored on the new instance because invokeSuspend reads this field, not its
        // argument.
        authStateFlow.producerScope = value
        return authStateFlow
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as ProducerScope<*>, p2 as Continuation<*>) as AuthStateFlow).invokeSuspend(Unit)
    }

    override fun invokeSuspend(value: Any?): Any? {
        val repository = this.repository
        val producerScope = this.producerScope as ProducerScope<Boolean>
        val started = this.started
        var error: Exception? = null
        if (!started) {
            ResultKt.throwOnFailure(value)
            try {
                val contextTaskListener = ContextTaskListener(producerScope, 1)
                repository.firebaseAuth.addAuthStateListener(contextTaskListener)
                // State is saved before awaitClose so the resume takes the finishing branch.
                this.producerScope = producerScope
                this.started = true
                // awaitClose is started on this continuation, so it resumes this lambda when the channel closes
                val result = suspend {
                    producerScope.awaitClose { repository.firebaseAuth.removeAuthStateListener(contextTaskListener) }
                }.startCoroutineUninterceptedOrReturn(this)
                if (result === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            } catch (exception: Exception) {
                error = exception
            }
        } else {
            if (!started) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            try {
                ResultKt.throwOnFailure(value)
            } catch (exception: Exception) {
                error = exception
            }
        }
        // Any failure while registering or waiting sends false once and then closes the channel
        // with that error, so collectors get a final value before the exception.
        if (error != null) {
            producerScope.trySend(false)
            producerScope.close(error)
        }
        return Unit
    }
}
