/*
 * Runs a phone-number verification screen through a single state flow: every action in onEvent
 * replaces the state with an updated copy. Sending, resending and checking a code happen in tasks
 * launched in viewModelScope, and loading is switched on before each launch. Input is checked here
 * first, and errors appear as localized strings from appContext. sendVerificationCode handles both
 * the send action and a resend when no token is held.
 */
package unnamed

import android.app.Activity
import android.content.Context

import com.veldelix.analizmakinesi.R
import com.google.firebase.auth.PhoneAuthProvider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PhoneAuthViewModel(
    @JvmField val repository: PhoneMasker,
    @JvmField val appContext: Context
) : ViewModel() {

    /**
     * Starts at phone entry with empty fields and the country whose isoCode is "US"; first throws
     * if the list has no such entry, which would fail construction.
     */
    @JvmField
    val uiState = MutableStateFlow(
        PhoneVerifyState(
            status = VerifyStatus.ENTER_PHONE,
            phoneNumber = "",
            smsCode = "",
            verificationId = "",
            resendToken = null,
            isLoading = false,
            errorMessage = null,
            infoMessage = null,
            resendSeconds = 0,
            isResendEnabled = false,
            country = (Countries.all as List<Country>).first { country -> country.isoCode == "US" },
            isPickerVisible = false
        )
    )

    init {
        // On open: a number already on the account or profile completes the verification.
        viewModelScope.launch { PhoneVerificationCheck(this@PhoneAuthViewModel).invoke(this) }
    }

    /**
     * Each branch reads state.value at the moment of its update and writes a whole copy, so fields
     * it does not name keep their values; editing the number or the code clears any error.
     */
    fun onEvent(intent: UserAction) {
        val state = uiState
        when (intent) {
            is PhoneNumberChanged -> {
                state.value = (state.value as PhoneVerifyState).copy(
                    phoneNumber = intent.phoneNumber,
                    errorMessage = null
                )
            }

            is SmsCodeChanged -> {
                state.value = (state.value as PhoneVerifyState).copy(
                    smsCode = intent.smsCode,
                    errorMessage = null
                )
            }

            is SendVerificationCode -> {
                sendVerificationCode(intent.activity)
            }

            is VerifyCodeRequested -> {
                // The code is trimmed and only its length is checked, so any six characters pass:
                // " 123456 " passes and "12345" gets the six-digit error. An empty verificationId,
                // as at start or after changing the number, gets the not-found error instead.
                val code = (state.value as PhoneVerifyState).smsCode.trim()
                val verificationId = (state.value as PhoneVerifyState).verificationId
                when {
                    code.length != 6 -> {
                        state.value = (state.value as PhoneVerifyState).copy(
                            errorMessage = appContext.getString(R.string.verification_code_must_be_6_digits)
                        )
                    }

                    verificationId.isEmpty() -> {
                        state.value = (state.value as PhoneVerifyState).copy(
                            errorMessage = appContext.getString(R.string.verification_id_not_found_try_again)
                        )
                    }

                    else -> {
                        // Loading is set and the error cleared before the verify task is launched
                        // with the id and the trimmed code.
                        state.value = (state.value as PhoneVerifyState).copy(isLoading = true, errorMessage = null)
                        viewModelScope.launch(
                            block = VerifyCodeTask(this, verificationId, code, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
            }

            is ResendCode -> {
                val activity = intent.activity
                val phoneNumber = (state.value as PhoneVerifyState).phoneNumber
                val forceResendingToken: PhoneAuthProvider.ForceResendingToken? =
                    (state.value as PhoneVerifyState).resendToken
                val fullPhoneNumber = PhoneFormat.withCountryCode((state.value as PhoneVerifyState).country, phoneNumber)
                // With a stored resend token, the resend task gets the full number without any
                // format check; with no token, the request goes through sendVerificationCode,
                // which validates first.
                if (forceResendingToken != null) {
                    state.value = (state.value as PhoneVerifyState).copy(isLoading = true, errorMessage = null)
                    viewModelScope.launch(
                        block = ResendCodeTask(
                            this,
                            fullPhoneNumber,
                            activity,
                            forceResendingToken,
                            null
                        ) as suspend CoroutineScope.() -> Unit
                    )
                } else {
                    sendVerificationCode(activity)
                }
            }

            is ChangeNumberRequested -> {
                // Returns to phone entry but keeps phoneNumber, country and resendToken, so the
                // number can be edited without retyping; the code, the id, both messages and the
                // resend timer are cleared.
                state.value = (state.value as PhoneVerifyState).copy(
                    status = VerifyStatus.ENTER_PHONE,
                    smsCode = "",
                    verificationId = "",
                    errorMessage = null,
                    infoMessage = null,
                    resendSeconds = 0,
                    isResendEnabled = false
                )
            }

            is CountrySelected -> {
                state.value = (state.value as PhoneVerifyState).copy(country = intent.country)
            }

            is CountryPickerToggled -> {
                state.value = (state.value as PhoneVerifyState).copy(
                    isPickerVisible = !(state.value as PhoneVerifyState).isPickerVisible
                )
            }
        }
    }

    /**
     * The checks run in order: first an empty trimmed number, then the format of the normalized
     * full number. Only when both pass is loading switched on and the send task launched.
     */
    fun sendVerificationCode(activity: Activity) {
        val state = uiState
        val phoneNumber = (state.value as PhoneVerifyState).phoneNumber.trim()
        val fullPhoneNumber = PhoneFormat.withCountryCode((state.value as PhoneVerifyState).country, phoneNumber)
        when {
            phoneNumber.length == 0 -> {
                state.value = (state.value as PhoneVerifyState).copy(
                    errorMessage = appContext.getString(R.string.please_enter_phone_number)
                )
            }

            // The pattern needs a plus sign, a non-zero first digit and then 7 to 14 more digits,
            // 8 to 15 digits in all. Example: "+12345678901" has 11 digits and passes, while
            // "+0123456789" fails on its leading zero.
            !PhoneMasker.normalize(fullPhoneNumber).matches(Regex("^\\+[1-9][0-9]{7,14}$")) -> {
                state.value = (state.value as PhoneVerifyState).copy(
                    errorMessage = appContext.getString(R.string.invalid_phone_number_format_viewmodel)
                )
            }

            else -> {
                state.value = (state.value as PhoneVerifyState).copy(isLoading = true, errorMessage = null)
                viewModelScope.launch(
                    block = SendCodeTask(this, fullPhoneNumber, activity, null) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
