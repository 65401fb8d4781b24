package unnamed

import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.PhoneAuthProvider
import com.veldelix.analizmakinesi.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** What the phone verification screen asks of PhoneAuthViewModel. */
abstract class UserAction

class PhoneNumberChanged(val phoneNumber: String) : UserAction()
object VerifyCodeRequested : UserAction()
object ChangeNumberRequested : UserAction()
class CountrySelected(val country: Country) : UserAction()
object CountryPickerToggled : UserAction()

enum class VerifyStatus { ENTER_PHONE, ENTER_CODE, COMPLETED }

data class PhoneVerifyState(
    val status: VerifyStatus,
    val phoneNumber: String,
    val smsCode: String,
    val verificationId: String,
    val resendToken: PhoneAuthProvider.ForceResendingToken?,
    val isLoading: Boolean,
    val errorMessage: String?,
    val infoMessage: String?,
    val resendSeconds: Int,
    val isResendEnabled: Boolean,
    val country: Country,
    val isPickerVisible: Boolean,
)

data class Country(val isoCode: String, val name: String, val dialCode: String)

object Countries {
    val all = listOf(
        Country("US", "United States", "+1"),
        Country("TR", "Türkiye", "+90"),
        Country("GB", "United Kingdom", "+44"),
        Country("DE", "Germany", "+49"),
    )
}

object PhoneFormat {
    /** The number with the country's dial code: a number given with "+" is kept, leading zeros are dropped. */
    fun withCountryCode(country: Country, number: String): String =
        if (number.startsWith("+")) number else country.dialCode + number.filter(Char::isDigit).trimStart('0')
}

/** The phone side of the account repository, and the number formats the screen shows. */
class PhoneMasker(val repository: AuthRepositoryContract, val context: Context) {
    companion object {
        /** Keeps the "+" and the digits. */
        @JvmStatic
        fun normalize(number: String): String = number.filter { it == '+' || it.isDigit() }

        /** Hides all but the first three and the last two characters. */
        @JvmStatic
        fun mask(number: String): String =
            if (number.length <= 5) number else number.take(3) + "*".repeat(number.length - 5) + number.takeLast(2)
    }
}

/** How long a new code must wait before it can be sent again. */
const val RESEND_COOLDOWN_SECONDS = 60

/** Counts the resend cooldown down a second at a time; resend is enabled at zero. */
private fun PhoneAuthViewModel.startResendCooldown() {
    uiState.value = uiState.value.copy(resendSeconds = RESEND_COOLDOWN_SECONDS, isResendEnabled = false)
    viewModelScope.launch {
        while (uiState.value.resendSeconds > 0 && uiState.value.status == VerifyStatus.ENTER_CODE) {
            delay(1000)
            uiState.value = uiState.value.copy(resendSeconds = uiState.value.resendSeconds - 1)
        }
        uiState.value = uiState.value.copy(isResendEnabled = true)
    }
}

/** A sent code moves the screen to code entry and starts the cooldown; an error is shown. */
private fun PhoneAuthViewModel.onCodeSent(result: ApiResult) {
    when (result) {
        is ApiSuccess -> {
            uiState.value = uiState.value.copy(
                status = VerifyStatus.ENTER_CODE, verificationId = result.data as String, smsCode = "",
                infoMessage = result.message, isLoading = false,
            )
            startResendCooldown()
        }
        is ApiError -> uiState.value = uiState.value.copy(errorMessage = result.error, isLoading = false)
    }
}

class SendCodeTask(
    private val vm: PhoneAuthViewModel,
    private val phoneNumber: String,
    private val activity: Activity,
    private val unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.onCodeSent(vm.repository.repository.sendSmsCode(phoneNumber, activity))
}

class ResendCodeTask(
    private val vm: PhoneAuthViewModel,
    private val phoneNumber: String,
    private val activity: Activity,
    private val token: PhoneAuthProvider.ForceResendingToken,
    private val unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.onCodeSent(vm.repository.repository.resendSmsCode(phoneNumber, activity, token))
}

/** Links the verified number to the signed-in account. */
class VerifyCodeTask(
    private val vm: PhoneAuthViewModel,
    private val verificationId: String,
    private val code: String,
    private val unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = vm.repository.repository.linkPhoneNumber(PhoneAuthProvider.getCredential(verificationId, code))) {
            is ApiSuccess -> vm.uiState.value = vm.uiState.value.copy(
                status = VerifyStatus.COMPLETED, isLoading = false,
                infoMessage = vm.appContext.getString(R.string.phone_verified_successfully),
            )
            is ApiError -> vm.uiState.value = vm.uiState.value.copy(errorMessage = result.error, isLoading = false)
        }
    }
}
