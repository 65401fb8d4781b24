package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

data class LoginUiState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val infoMessage: String? = null,
    val user: User? = null,
    val isSignedIn: Boolean = false,
)

/** What the join screen asks of the login view model. */
abstract class LoginEvent

class Login(val email: String, val password: String) : LoginEvent()

/** The forgot-password form's e-mail: a reset link is sent to it. */
class EmailEntered(val email: String) : LoginEvent()

/** Goes to a join route: "main" (signed in or guest) or "verifyEmail". */
class NavigationEvent(val route: String) : LoginEvent()

/** The login view model (ServiceProvider case 11): sign in, sign up, password reset. */
class EmailChannel(private val repository: AuthRepositoryContract, val context: Context) : ViewModel() {
    val uiState = MutableStateFlow(LoginUiState())
    private val routes = Channel<String>(Channel.BUFFERED)
    val navigation = routes.receiveAsFlow()

    fun onEvent(event: LoginEvent) {
        when (event) {
            is Login -> call({ repository.loginUser(event.email, event.password) }) { result ->
                uiState.value = uiState.value.copy(user = result.data as User?, isSignedIn = true)
                routes.send("main")
            }
            // After a sign-up the account's e-mail is verified before it goes on.
            is SignUpRequest -> call({ repository.signUpUser(User(email = event.email, userName = event.userName), event.password) }) {
                uiState.value = uiState.value.copy(user = User(email = event.email, userName = event.userName), isSignedIn = true)
                repository.sendVerificationEmail()
                routes.send("verifyEmail")
            }
            is EmailEntered -> call({ repository.sendPasswordResetEmail(event.email) }) {
                uiState.value = uiState.value.copy(infoMessage = context.getString(R.string.reset_link_sent))
            }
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
}
