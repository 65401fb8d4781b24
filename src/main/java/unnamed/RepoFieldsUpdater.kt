package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope

class RepoFieldsUpdater(
    val repoMatchSize: Int,
    val isClassicDb: Boolean,
    val repo: SyncViewModel,
    continuation: Continuation2<*>?
) : SuspendLambdaBase(2, continuation),
    TwoArgFunction {
    var resumed = false

    /**
     * Each run gets a fresh instance holding the same three captured values. invoke starts that
     * instance from its first step.
     */
    override fun create(value: Any?, completion: Continuation2<*>?): Continuation2<*> =
        RepoFieldsUpdater(
            repoMatchSize,
            isClassicDb,
            repo,
            completion
        )

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation2<*>) as RepoFieldsUpdater).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        if (resumed) {
            ResultChecks.throwOnFailure(outcome)
        } else {
            ResultChecks.throwOnFailure(outcome)
            val fields =
                MapUtils.mapOfPairs(
                    arrayOf(
                        ByteArrayPair(
                            "repoMatchSize",
                            repoMatchSize
                        ),
                        ByteArrayPair(
                            "isClassicDB",
                            isClassicDb
                        )
                    )
                )
            val provider = repo.repositoryProvider
            // This must be set before the call. The call can suspend and re-enter invokeSuspend
            // with its result, which must then skip straight to handling it.
            resumed = true
            outcome = (provider.value as AuthRepository).updateRepoFields(fields, this)
            // When suspended, the marker is passed upward. The ApiResult arrives later through
            // another invokeSuspend call.
            if (outcome === SuspensionState.COROUTINE_SUSPENDED) {
                return outcome
            }
        }
        // MessageResult is ignored on purpose. Any other result type fails.
        when (val updateResult = outcome as ApiResult) {
            is Success -> Telemetry.track(
                Log.d(
                    "SafeUpdate",
                    "Repo fields updated safely"
                )
            )

            is Error2 -> Telemetry.track(
                Log.e(
                    "SafeUpdate",
                    "Safe update failed: " + updateResult.error
                )
            )

            is MessageResult -> Unit

            else -> {
                Unreachable.fail()
                return null
            }
        }
        return Unit
    }
}
