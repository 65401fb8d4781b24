package unnamed

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.veldelix.analizmakinesi.BuildConfig
import com.veldelix.analizmakinesi.features_am.data.service.RepairSyncService
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchMetadata
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchesMetadataPreferences
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

data class SyncState(
    val isOnline: Boolean = false,
    val isBanned: Boolean = false,
    /** An active "premium_access" entitlement (mode 0). */
    val isPremium: Boolean = false,
    /** A match sync or the historical download runs, and the match sync's days done and all (mode 1). */
    val isSyncing: Boolean = false,
    val syncProgress: Pair<Int, Int> = 0 to 0,
    val isSignedIn: Boolean = false,
    val metadata: MatchMetadata? = null,
    /** The route the host shows (mode 5). */
    val route: String? = null,
    val isRepairing: Boolean = false,
    val isHistoricalSyncing: Boolean = false,
    /** The server answered that this is not the original app (the licence/integrity check). */
    val isLicenseRefused: Boolean = false,
    val user: User? = null,
    val isMaintenance: Boolean = false,
    val maintenanceMessage: String? = null,
    /** The oldest version that rules/version still allows, when it is newer than this app's. */
    val requiredVersion: String? = null,
)

/** One stream that the start-up sequence observes, given its argument. */
class StartupSource<in A, out T>(private val source: (A) -> Flow<T>) {
    fun observe(argument: A): Flow<T> = source(argument)
}

fun <T> StartupSource<Unit, T>.observe(): Flow<T> = observe(Unit)

/** What the sign-out tells the session. */
enum class SessionEvent { LOGGED_OUT }

/** What the main view model runs the licence/integrity check through (its client). */
class LicenseChecker(val client: AuthRepositoryContract)

/**
 * The home screen's view model (ServiceProvider case 7): the route host's gates (ban, maintenance,
 * version, licence), the user and purchases, the syncs' state, and the repair of the stored
 * matches. Its coroutine bodies are RepairSyncLambda's modes and StartupSequence's phases.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SyncViewModel(
    val repository: AuthRepositoryContract,
    matchRepository: MatchRepository,
    val useCases: WarmUpUseCase,
    val configAdapter: AuthRepositoryContract,
    val navigator: AppNavigator,
    val matchSaver: FileValidator,
    val tokenProvider: AuthRepositoryContract,
    val localMatchRepository: MatchRepository,
    val settingsValidator: FileValidator,
    private val networkStatusUseCase: NetworkStatusUseCase,
    val licenseChecker: LicenseChecker,
    val localSource: LocalSource,
    val storageCleaner: AppStorageCleaner,
    val secondaryConfigAdapter: AuthRepositoryContract,
    val secondaryFeedRepository: AuthRepositoryContract,
    val savedStateHandle: SavedStateHandle,
    val context: Context,
) : ViewModel() {
    val uiState = MutableStateFlow(SyncState())
    val messenger = PurchaseMessenger()
    /** The sign-in state's source (AuthStateFlow). */
    val analytics = repository as AuthRepository
    val repositoryProvider = lazy { repository }
    val repairState = ForegroundNotifier.isRepairing
    val historicalState = ForegroundNotifier.isSyncing
    val userSession: Flow<Boolean> get() = analytics.updates()

    /** The signed-in user's record, following sign-ins and sign-outs. */
    val syncProgress = StartupSource<Flow<Boolean>, ApiResult> { session -> analytics.userRecords(session) }

    /** rules/rules, with the maintenance message in the device's language. */
    val localizedContent = StartupSource<String, ApiResult> { lang ->
        analytics.getRules().map { if (it is ApiSuccess && it.data is AppRules) ApiSuccess((it.data as AppRules).localized(lang)) else it }
    }
    val matches = StartupSource<Unit, Unit> { matchRepository.observeMatches() }

    /** The number of stored matches, as the metadata counts them. */
    val config = StartupSource<Unit, Int> {
        MatchesMetadataPreferences.metadataFlow.filterNotNull().map { it.totalMatchCount }.distinctUntilChanged()
    }
    val content = StartupSource<Unit, ApiResult> { analytics.getVersion() }

    private val startedChecks = HashSet<Int>()

    init {
        viewModelScope.launch {
            val online = networkStatusUseCase.isNetworkAvailable()
            uiState.value = uiState.value.copy(isOnline = online)
        }
        // Every body but the repair (7), which the main view starts.
        for (mode in listOf(0, 1, 2, 3, 4, 5, 6, 8)) viewModelScope.launch { RepairSyncLambda(this@SyncViewModel, mode.toByte())(this) }
        for (phase in 0..4) viewModelScope.launch { StartupSequence(this@SyncViewModel, phase.toByte())(this) }
    }

    /** Before the first phase: the stored matches' metadata is loaded. */
    fun prepare() {
        MatchesMetadataPreferences.init(context)
    }

    /** Whether phase [check]'s stream is still to be observed: each is observed once. */
    fun startupCheck(check: Int): Boolean = startedChecks.add(check)

    /** A Firestore document the start-up observes: the user, the rules or the version. */
    fun reduceState(result: ApiResult) {
        val data = (result as? ApiSuccess)?.data
        val state = uiState.value
        uiState.value = when {
            data is User -> state.copy(user = data)
            data is AppRules -> state.copy(isMaintenance = data.maintenance, maintenanceMessage = data.message)
            data is AppVersion -> state.copy(requiredVersion = data.minVersion.takeIf { AppVersion.compare(it, BuildConfig.VERSION_NAME) > 0 })
            result is ApiEmpty -> state.copy(user = null)
            else -> state
        }
        enforceGate()
    }

    /** The stored matches changed: the metadata is read again. */
    fun reduceState(changed: Unit) {
        uiState.value = uiState.value.copy(metadata = MatchesMetadataPreferences.loadMetadata(context))
    }

    /** The stored match count and the database kind go to the user's record. */
    fun reduceState(repoMatchSize: Int, isClassicDb: Boolean) {
        if (FirebaseAuth.getInstance().currentUser != null) {
            viewModelScope.launch { RepoFieldsUpdater(repoMatchSize, isClassicDb, this@SyncViewModel).invoke() }
        }
    }

    /** The route the host must show instead of the current one, or null. */
    fun gateRoute(): String? = when {
        uiState.value.isBanned -> "user_banned_view"
        uiState.value.isMaintenance -> "maintenance_view"
        else -> null
    }

    /** Holds the host on its gate's route, and lets it go once the gate is lifted. */
    fun enforceGate() {
        val gate = gateRoute()
        val route = uiState.value.route ?: return
        if (gate != null && route != gate) navigator.navigate(gate)
        if (gate == null && (route == "user_banned_view" || route == "maintenance_view")) navigator.navigate("splash_view")
    }

    fun handle(event: SessionEvent) {
        if (event == SessionEvent.LOGGED_OUT) {
            FirebaseAuth.getInstance().signOut()
            uiState.value = uiState.value.copy(user = null, isPremium = false)
        }
    }

    /** RepairSyncLambda mode 2: whether the user's e-mail or this device is on the ban list. */
    suspend fun checkBanStatus() {
        val state = uiState
        val result = repository.checkBanStatus()
        // The state is read after checkBanStatus returns, so the copy starts from the
        // value current at that moment.
        val current = state.value

        // Only ApiSuccess and ApiError change uiState; any other result leaves it
        // untouched.
        if (result is ApiSuccess) {
            // A null payload counts as not banned, since only true sets isBanned.
            val isBanned = result.data as Boolean?
            state.value = current.copy(
                isBanned = isBanned == true
            )
        } else if (result is ApiError) {
            // An error clears the ban flag instead of keeping the previous value.
            state.value = current.copy(
                isBanned = false
            )
        }
        enforceGate()
    }

    /** Starts the repair service (RepairSyncLambda mode 7). */
    suspend fun repairOldMatches() {
        val appContext = context
        // The connection check runs on the main dispatcher, and the service starts only if
        // it returns true.
        val connected = withContext(Dispatchers.Main) { networkStatusUseCase.isNetworkAvailable() }

        if (connected) {
            val intent = Intent(appContext, RepairSyncService::class.java)
            // A failure to start the foreground service is logged and swallowed, so this
            // coroutine completes normally.
            try {
                appContext.startForegroundService(intent)
            } catch (e: Exception) {
                Log.e("RepairSystem", "Servis başlatılırken hata oluştu: ${e.message}")
            }
        } else {
            Log.w("RepairSystem", "İnternet bağlantısı yok, onarım başlatılamadı.")
        }
    }
}
