package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.security.MessageDigest
import java.util.UUID

data class LoginUiState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val infoMessage: String? = null,
    val user: User? = null,
    val isSignedIn: Boolean = false,
    /** A join view ("verifyEmail") that the screen is to show, until it shows it. */
    val view: String? = null,
    /** The signed-in account's stored phone number (PagedQueryWorker's check). */
    val phoneNumber: String? = null,
    /** Whether the user-status check runs, and its answer. */
    val checkEnabled: Boolean = true,
    val statusChecked: Boolean = false,
)

/** What the join screen asks of the login view model. */
abstract class LoginEvent

class Login(val email: String, val password: String) : LoginEvent()

/** The forgot-password form's e-mail: a reset link is sent to it. */
class EmailEntered(val email: String) : LoginEvent()

/** Goes to a join route: "main" (signed in or guest) or "verifyEmail". */
class NavigationEvent(val route: String) : LoginEvent()

/** Sign in with a Google account of the device, from [activity]. */
class GoogleSignIn(val activity: Activity) : LoginEvent()

/** A use case of the login view model: the repository it runs through. */
class AuthUseCase(val repository: AuthRepositoryContract)

/** The login view model (ServiceProvider case 11): sign in (e-mail or Google), sign up, password reset. */
class EmailChannel(
    private val repository: AuthRepositoryContract,
    val sessionTokenProvider: AuthRepositoryContract,
    val matchRepository: MatchRepository,
    val authTokenProvider: AuthRepositoryContract,
    val feedRepository: AuthRepositoryContract,
    val authValidator: FileValidator,
    val licenseChecker: LicenseChecker,
    val authScopeProvider: AuthRepositoryContract,
    val secondaryFeedRepository: AuthRepositoryContract,
    val matchSaver: FileValidator,
    val navigator: AppNavigator,
    val localMatchRepository: MatchRepository,
    val savedStateHandle: SavedStateHandle,
    val context: Context,
) : ViewModel() {
    val uiState = MutableStateFlow(LoginUiState())
    private val routes = Channel<String>(Channel.BUFFERED)
    val navigation = routes.receiveAsFlow()
    val passwordResetUseCase = AuthUseCase(repository)
    val googleSignInUseCase = AuthUseCase(repository)
    val repositoryHolder = lazy { repository }

    fun send(event: LoginEvent) = onEvent(event)

    /** A join route that the screen's route collector hands back: the screen shows that view. */
    fun post(event: NavigationEvent?) {
        uiState.value = uiState.value.copy(view = event?.route)
    }

    fun dispatch(event: NavigationEvent) = post(event)

    fun onEvent(event: LoginEvent) {
        when (event) {
            is Login -> call({ repository.loginUser(event.email, event.password) }) { result ->
                uiState.value = uiState.value.copy(isSignedIn = true)
                onUserLoaded(result)
                routes.send("main")
            }
            // After a sign-up the account's e-mail is verified before it goes on.
            is SignUpRequest -> call({ repository.signUpUser(User(email = event.email, userName = event.userName), event.password) }) {
                uiState.value = uiState.value.copy(user = User(email = event.email, userName = event.userName), isSignedIn = true)
                repository.sendVerificationEmail()
                routes.send("verifyEmail")
            }
            is EmailEntered -> viewModelScope.launch { RemoteCheckCoroutine(this@EmailChannel, event.email, 0)() }
            is GoogleSignIn -> viewModelScope.launch { googleSignIn(event.activity) }
            is NavigationEvent -> routes.trySend(event.route)
        }
    }

    /** Runs a repository call with the loading flag up; an error is shown, a success handed on. */
    private fun call(request: suspend () -> ApiResult, onSuccess: suspend (ApiSuccess) -> Unit) {
        uiState.value = uiState.value.copy(isLoading = true, errorMessage = null, infoMessage = null)
        viewModelScope.launch {
            val result = request()
            uiState.value = uiState.value.copy(isLoading = false)
            when (result) {
                is ApiSuccess -> onSuccess(result)
                is ApiError -> uiState.value = uiState.value.copy(errorMessage = result.error)
            }
        }
    }

    /** The steps of RemoteCheckCoroutine and PagedQueryWorker: whether a request may start now. */
    fun canStart(): Boolean = !uiState.value.isLoading

    fun startLoading() {
        uiState.value = uiState.value.copy(isLoading = true, errorMessage = null, infoMessage = null)
    }

    fun stopLoading() {
        uiState.value = uiState.value.copy(isLoading = false)
    }

    /** A request's answer: 0 the reset link sent, 2 the stored phone number, 3 signed in with Google. */
    suspend fun publishResult(result: ApiSuccess, variant: Int) {
        stopLoading()
        when (variant) {
            0 -> uiState.value = uiState.value.copy(infoMessage = context.getString(R.string.reset_link_sent))
            2 -> uiState.value = uiState.value.copy(phoneNumber = result.data as String?)
            else -> {
                uiState.value = uiState.value.copy(isSignedIn = true)
                onUserLoaded(result)
            }
        }
    }

    fun publishError(result: ApiError, variant: Int) {
        uiState.value = uiState.value.copy(isLoading = false, errorMessage = result.error)
    }

    /** After a Google sign-in: the account's phone is looked up, and the app goes on to the main view. */
    suspend fun onGoogleSignInSuccess() {
        viewModelScope.launch { checkPhoneNumber() }
        routes.send("main")
    }

    /** The signed-in account's stored phone number (PagedQueryWorker variant 1). */
    suspend fun checkPhoneNumber() {
        // If the start check returns false, the run ends before any fetch.
        val proceed = withContext(Dispatchers.Main) { canStart() }
        if (!proceed) {
            return
        }
        withContext(Dispatchers.Main) { startLoading() }
        // The fetch runs on the caller's context; its outcome is handed back to Main
        // according to the result type.
        val result = repositoryHolder.value.getPhoneNumber()
        when (result) {
            is ApiSuccess -> withContext(Dispatchers.Main) { publishResult(result, 2) }
            is ApiError -> withContext(Dispatchers.Main) { publishError(result, 2) }
            is ApiEmpty -> withContext(Dispatchers.Main) { stopLoading() }
        }
    }

    /**
     * A signed-in user's record (UserActionCoroutine kind 28): stores the user, writes the premium
     * flag and e-mail to the encrypted premium preferences, then runs the user-status check
     * (kind 29).
     */
    fun onUserLoaded(loadResult: LoadResult) {
        if (loadResult is ApiSuccess) {
            val uiState = this.uiState
            // The user may be null. The UI state still receives it, but the prefs write and
            // the status check are skipped.
            val user = loadResult.data as User?
            uiState.value = uiState.value.copy(user = user)
            if (user != null) {
                storePremium(context, user)
                // Fire-and-forget in viewModelScope, cancelled together with the view model.
                viewModelScope.launch {
                    val checkEnabled = uiState.value.checkEnabled
                    val checked = UserStatusChecker.check(context, user, checkEnabled)
                    uiState.value = uiState.value.copy(statusChecked = checked)
                }
            }
        } else if (loadResult is ApiError) {
            publishError(loadResult, 1)
        }
    }

    /**
     * Google sign-in (UserActionCoroutine kind 22): asks the device's credential providers for a
     * Google ID token, then signs in with it through the repository (RemoteCheckCoroutine).
     */
    suspend fun googleSignIn(activity: Activity) {
        // Runs before the try, so it is in place even if building the request throws. The
        // catch block writes a new copy back.
        uiState.value = uiState.value.copy(isLoading = true, errorMessage = null)
        try {
            val client = CredentialManager.create(activity)
            // A random UUID hashed with SHA-256 gives 32 bytes, which become 64
            // lowercase hex characters. %02x formats a negative Byte as its unsigned
            // value, so -1 prints "ff".
            val rawNonce = UUID.randomUUID().toString()
            val digest = MessageDigest.getInstance("SHA-256")
                .digest(rawNonce.toByteArray(Charsets.UTF_8))
            // hex-encoded SHA-256 of a random UUID, sent as the sign-in nonce
            var nonce = ""
            for (b in digest) {
                nonce += String.format("%02x", b)
            }
            val serverClientId = context.getString(R.string.default_web_client_id)
            // An empty client id throws inside the try, so it ends in the catch log
            // and UI reset rather than escaping.
            if (serverClientId.length <= 0) {
                throw IllegalArgumentException("serverClientId should not be empty")
            }
            val option = GetSignInWithGoogleOption.Builder(serverClientId).setNonce(nonce).build()
            val options = ArrayList<GetSignInWithGoogleOption>()
            options.add(option)
            val request = GetCredentialRequest(options.toList())
            // Any exception from the credential request lands in the catch block.
            val response = client.getCredential(activity, request)
            // Reads an ID token out of the returned credential's data bundle. A bundle
            // that cannot be parsed throws into the catch block.
            val idToken = GoogleIdTokenCredential.createFrom((response as GetCredentialResponse).credential.data as Bundle).idToken
            uiState.value = uiState.value.copy(isLoading = false)
            RemoteCheckCoroutine(this, idToken, 1)()
        } catch (e: Exception) {
            // Logs only the exception's class name and message.
            Log.e("GoogleSignIn", e::class.simpleName + " - " + e.message)
            uiState.value = uiState.value.copy(isLoading = false, errorMessage = e.localizedMessage ?: e::class.simpleName)
        }
    }
}
