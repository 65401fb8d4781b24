package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseUser
import com.veldelix.analizmakinesi.R
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The contact panel: whether it is open, a feedback being sent, and the outcome shown. */
data class ContactState(
    val isOpen: Boolean = false,
    val isSending: Boolean = false,
    val notice: String? = null,
)

/** What the contact panel asks of its view model. */
sealed class ContactEvent
data class SendFeedback(val message: String) : ContactEvent()

/** The web page's host told the contact panel's visibility ([WebEvent]) or that it is done with it ([WebEventClose]). */
open class WebHostEvent
class WebEvent(val visible: Boolean) : WebHostEvent()
class WebEventClose : WebHostEvent()

/**
 * The contact panel's view model (ServiceProvider case 0, FilterList in the first commit's names;
 * WebHost where it hosts the web pages): a signed-in user's feedback written to Firestore
 * feedbacks/{email}, and the panel's visibility around the web pages it opens.
 */
class FilterList(
    val matchRepository: MatchRepository,
    val repository: AuthRepository,
    val matchSaver: FileValidator,
    val accountRepository: AuthRepositoryContract,
) : ViewModel() {
    /** The case passes no context: the account's (the application's) gives the texts. */
    val context: Context = repository.context
    val uiState = MutableStateFlow(ContactState())

    fun submit(event: ContactEvent) {
        when (event) {
            is SendFeedback -> {
                uiState.value = uiState.value.copy(isSending = true, notice = null)
                viewModelScope.launch {
                    val result = submitFeedback(event.message).first()
                    uiState.value = uiState.value.copy(
                        isSending = false,
                        notice = if (result is ApiSuccess) context.getString(R.string.feedback_sent)
                        else (result as ApiError).error ?: context.getString(R.string.error_unknown),
                    )
                }
            }
        }
    }

    fun onEvent(event: WebHostEvent) {
        uiState.value = when (event) {
            is WebEvent -> uiState.value.copy(isOpen = event.visible)
            else -> uiState.value.copy(isOpen = false, notice = null)
        }
    }

    /** ActionCoroutine2 kind 4, moved: the feedback written; the flow tells how it went. */
    fun submitFeedback(message: String): Flow<ApiResult> = callbackFlow {
        val repository = this@FilterList.repository
        val producer = this
        val error: Exception = try {
            val currentUser: FirebaseUser? = repository.auth.currentUser
            val email = currentUser?.email
            // Without a signed-in user that has an email, one ApiError is sent and the
            // channel is closed before any write.
            if (email == null) {
                producer.trySend(ApiError(null, "No user is logged in"))
                producer.close()
                return@callbackFlow
            }
            val map = mapOf(
                "message" to message,
                "timestamp" to System.currentTimeMillis(),
                "userEmail" to email
            )
            // The document id is the email, so set replaces that user's earlier
            // feedback instead of adding another.
            val task = repository.firestore.collection("feedbacks").document(email).set(map)
            task.addOnSuccessListener { producer.trySend(ApiSuccess(null)) }
                .addOnFailureListener { producer.trySend(ApiError(null, it.localizedMessage)) }
            // The listeners only send and never close, so the channel stays open until
            // the collector closes or cancels it. A failure of awaitClose, including
            // cancellation, takes the same error path as a failed setup.
            producer.awaitClose()
            return@callbackFlow
        } catch (e1: Exception) {
            e1
        }
        // trySend does not throw on a closed or full channel; close(error) then ends the
        // flow with this exception.
        producer.trySend(ApiError(null, "Error in submitFeedback: ${error.localizedMessage}"))
        producer.close(error)
    }
}
