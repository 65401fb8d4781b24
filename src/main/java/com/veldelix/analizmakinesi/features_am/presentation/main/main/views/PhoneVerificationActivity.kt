/*
 * The activity hosts a Compose screen that draws itself from PhoneAuthViewModel's uiState. Every
 * tap or edit becomes an event object passed to vm.onEvent, and the screen redraws from whatever
 * state the view model publishes next. The status picks the form shown: the phone number with a
 * country picker, then the SMS code with resend and change-number, then a completed state whose
 * button finishes the activity. The progress indicator, error message and info message sit below
 * whichever form is current.
 */
package com.veldelix.analizmakinesi.features_am.presentation.main.main.views

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.presentation.theme.AppTheme
import unnamed.ChangeNumberRequested
import unnamed.Countries
import unnamed.CountryPickerToggled
import unnamed.CountrySelected
import unnamed.PhoneAuthViewModel
import unnamed.PhoneNumberChanged
import unnamed.ResendCode
import unnamed.SendVerificationCode
import unnamed.SmsCodeChanged
import unnamed.VerifyCodeRequested
import unnamed.VerifyStatus

/** Verifies the signed-in user's phone number by an SMS code and links it to the account. */
class PhoneVerificationActivity : Hilt_PhoneVerificationActivity() {
    /**
     * viewModels() scopes the view model to this activity, so its state survives configuration
     * changes of this screen.
     */
    private val vm: PhoneAuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // onDone is finish(), so the Done button of the completed status closes the activity
            // and returns to whatever started it.
            AppTheme { Surface(Modifier.fillMaxSize()) { PhoneVerificationScreen(vm) { finish() } } }
        }
    }
}

@Composable
fun PhoneVerificationScreen(vm: PhoneAuthViewModel, onDone: () -> Unit) {
    // The composition's context is cast, so this screen must be hosted directly in an Activity.
    // That activity is handed over with the send and resend events.
    val activity = LocalContext.current as Activity
    // collectAsState recomposes the screen on every emission of uiState, so each branch below
    // reads the latest state.
    val state by vm.uiState.collectAsState()
    Column(
        Modifier.fillMaxSize().padding(28.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.phone_verification_title), style = MaterialTheme.typography.titleLarge)
        when (state.status) {
            VerifyStatus.ENTER_PHONE -> {
                // Shows the selected country's name and dial code, and each tap toggles the
                // country list below.
                OutlinedButton({ vm.onEvent(CountryPickerToggled) }) { Text("${state.country.name} ${state.country.dialCode}") }
                if (state.isPickerVisible) {
                    Countries.all.forEach { country ->
                        Text("${country.name} ${country.dialCode}", Modifier.fillMaxWidth().clickable {
                            // A pick sends CountrySelected followed by a second toggle. The tap
                            // that opened the list is thereby matched, and the list hides again
                            // after the choice.
                            vm.onEvent(CountrySelected(country))
                            vm.onEvent(CountryPickerToggled)
                        }.padding(8.dp))
                    }
                }
                // The field shows state.phoneNumber and only changes through PhoneNumberChanged,
                // so typed text appears once the view model has stored it.
                OutlinedTextField(state.phoneNumber, { vm.onEvent(PhoneNumberChanged(it)) }, Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.phone_number)) }, singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
                // Disabled while isLoading, which keeps a second send from starting while one is
                // still pending.
                Button({ vm.onEvent(SendVerificationCode(activity)) }, Modifier.fillMaxWidth(), enabled = !state.isLoading) {
                    Text(stringResource(R.string.send_code))
                }
            }
            VerifyStatus.ENTER_CODE -> {
                // NumberPassword gives a digit keyboard and masks the entered code.
                OutlinedTextField(state.smsCode, { vm.onEvent(SmsCodeChanged(it)) }, Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.sms_code)) }, singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword))
                Button({ vm.onEvent(VerifyCodeRequested) }, Modifier.fillMaxWidth(), enabled = !state.isLoading) {
                    Text(stringResource(R.string.verify_code))
                }
                // Resend needs isResendEnabled and no load in progress. Until then the label is
                // resend_code_in filled with resendSeconds, so a value of 30 puts 30 into that
                // string.
                TextButton({ vm.onEvent(ResendCode(activity)) }, enabled = state.isResendEnabled && !state.isLoading) {
                    Text(if (state.isResendEnabled) stringResource(R.string.resend_code) else stringResource(R.string.resend_code_in, state.resendSeconds))
                }
                // Unlike the other buttons, this one stays enabled even while loading.
                TextButton({ vm.onEvent(ChangeNumberRequested) }) { Text(stringResource(R.string.change_number)) }
            }
            VerifyStatus.COMPLETED -> Button(onDone, Modifier.fillMaxWidth()) { Text(stringResource(R.string.done)) }
        }
        // These three sit outside the when, so they show under every status, and both messages can
        // appear at once.
        if (state.isLoading) CircularProgressIndicator()
        state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        state.infoMessage?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
    }
}
