/*
 * Decides whether phone verification is still needed and writes the outcome into holder.uiState,
 * stopping at the first source that has a number. It checks the FirebaseAuth current user first
 * and then the number stored through holder.repository. A found number sets status COMPLETED with
 * an info message, and having no signed-in user sets an error message instead.
 */
package unnamed

import android.util.Log
import com.veldelix.analizmakinesi.R
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope

// ============================================================
//  PhoneVerificationCheck
// ============================================================
class PhoneVerificationCheck(
    private val holder: PhoneAuthViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = this.holder.appContext
        val uiState = this.holder.uiState
        val currentUser = FirebaseAuth.getInstance().currentUser
        // Without a signed-in user the error is set and the stored profile is never queried.
        if (currentUser == null) {
            uiState.value = uiState.value.copy(
                errorMessage = context.getString(R.string.user_not_logged_in_please_login)
            )
            return
        }

        val phoneNumber = currentUser.phoneNumber
        // An empty string counts the same as null, so an account whose phone number is "" moves on
        // to the stored-profile check.
        if (phoneNumber != null && phoneNumber.length != 0) {
            // Only this path shows the number, masked through PhoneMasker; the stored-number path
            // uses a message without it.
            uiState.value = uiState.value.copy(
                status = VerifyStatus.COMPLETED,
                infoMessage = context.getString(
                    R.string.phone_already_registered_masked,
                    PhoneMasker.mask(currentUser.phoneNumber!!)
                )
            )
            return
        }

        // Not registered on the account yet: check whether the stored profile already has a number
        val phoneMasker = this.holder.repository
        val response = phoneMasker.repository.getPhoneNumber()

        // The cast throws if getPhoneNumber returns something other than an ApiResult, and any
        // ApiResult that is neither ApiSuccess nor ApiError falls through both checks and changes
        // nothing.
        val apiResult = response as ApiResult
        if (apiResult is ApiSuccess) {
            val storedPhone = apiResult.data as String?
            if (storedPhone != null && storedPhone.length != 0) {
                uiState.value = uiState.value.copy(
                    status = VerifyStatus.COMPLETED,
                    infoMessage = context.getString(R.string.phone_already_registered)
                )
                return
            }
        } else if (apiResult is ApiError) {
            // An error is only logged, and a Success with a null or empty number also leaves the
            // state unchanged.
            Log.d("PhoneVerification", "Firestore kontrol hatas\u0131: " + apiResult.error)
        }
    }
}
