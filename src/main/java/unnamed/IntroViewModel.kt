package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.features_am.data.local.perform_secure.PerformSecureDao
import com.veldelix.analizmakinesi.features_am.domain.models.perform_secure.PerformSecure
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The intro's button state; [isCompleted] once its finishing record is stored. */
data class IntroState(val isLoading: Boolean = false, val isButtonEnabled: Boolean = true, val isCompleted: Boolean = false)

/**
 * The intro's view model: it cleans the old version's data when it opens (IntroCleanupTask mode
 * 0), watches the stored PerformSecure records (mode 1), and finishing the intro stores one
 * (the other mode).
 */
class IntroViewModel(
    val cleaningUseCase: AppStorageCleaner,
    val remoteSource: PerformSecureDao,
    val settingsStore: PerformSecureDao,
) : ViewModel() {
    val intentState = MutableStateFlow(IntroState())

    init {
        viewModelScope.launch { IntroCleanupTask(this@IntroViewModel, 0).run() }
        viewModelScope.launch { IntroCleanupTask(this@IntroViewModel, 1).run() }
    }

    fun finish() {
        viewModelScope.launch { IntroCleanupTask(this@IntroViewModel, 2).run() }
    }
}

/** A stored finishing record completes the intro. */
class HostnameGenerator(private val intro: IntroViewModel, private val kind: Byte) : FlowCollector<List<PerformSecure>> {
    override suspend fun emit(value: List<PerformSecure>) {
        if (value.isNotEmpty()) intro.intentState.value = intro.intentState.value.copy(isCompleted = true)
    }
}
