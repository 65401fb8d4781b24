package unnamed

import android.util.Log
import com.veldelix.analizmakinesi.features_am.domain.models.perform_secure.PerformSecure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A background task run for [IntroViewModel].
 *
 * - Mode 0: cleans old data on the IO dispatcher and logs the outcome.
 * - Mode 1: collects the remote source's data flow.
 * - Any other mode: resets the intro state flags and submits a [PerformSecure] request.
 *
 * @property mode A byte value indicating the type of task.
 */
class IntroCleanupTask(
    private val intro: IntroViewModel,
    private val mode: Byte
)
{
    /**
     * Runs the task selected by [mode].
     */
    suspend fun run()
    {
        when(mode)
        {
            0.toByte() -> {
                // Cleanup runs on IO. The result is only logged, and a failed cleanup does not
                // stop anything.
                val isCleaned = withContext(Dispatchers.IO) {
                    intro.cleaningUseCase.cleanOldData()
                }

                if(isCleaned) Log.d("IntroViewModel", "Cleaned old data successfully")
                else Log.d("IntroViewModel", "Cleaned old data failed")
            }
            1.toByte() -> {
                // collect suspends until the observed flow completes.
                intro.remoteSource.observe().collect(HostnameGenerator(intro, 6.toByte()))
            }
            else -> {
                // Loading and the button are turned off before the request is submitted.
                intro.intentState.value = intro.intentState.value.copy(isLoading = false, isButtonEnabled = false)
                // The argument is the four-letter string "null", not a null reference.
                intro.settingsStore.insert(
                    PerformSecure("null")
                )
            }
        }
    }
}
