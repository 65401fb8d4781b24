/*
 * Draws the whole join flow in one composable that switches between the sign-in, sign-up,
 * forgot-password and verify-email forms on a saveable view string. The e-mail, password and
 * user-name fields live in local rememberSaveable state. They reach EmailChannel only as events
 * (Login, SignUpRequest, EmailEntered, GoogleSignIn, NavigationEvent), and only after a
 * blank-input check that otherwise shows a toast. Loading, error and info messages come back
 * through uiState and are drawn under whichever form is showing. Routes from vm.navigation are
 * forwarded to onRoute for as long as the screen stays composed.
 */
package com.veldelix.analizmakinesi.features_am.presentation.main.join.views

import android.app.Activity
import android.widget.Toast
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
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.veldelix.analizmakinesi.R
import unnamed.EmailChannel
import unnamed.EmailEntered
import unnamed.GoogleSignIn
import unnamed.Login
import unnamed.NavigationEvent
import unnamed.SignUpRequest

/**
 * The join screen: sign in (e-mail or Google), sign up, forgot password, verify e-mail and the
 * guest entry. The view model's routes ("main", "verifyEmail") go to [onRoute], the host's route
 * collector.
 */
@Composable
fun JoinScreen(vm: EmailChannel, initialView: String = "join", onRoute: (String) -> Unit) {
    val context = LocalContext.current
    val state by vm.uiState.collectAsState()
    // rememberSaveable keeps the current form across configuration changes. initialView is used
    // only on first composition, so a different argument passed later is ignored.
    var view by rememberSaveable { mutableStateOf(initialView) }
    // A plain lambda used by the text buttons to switch forms.
    val setView = { v: String -> view = v }
    // A route that the collector hands back (verifyEmail) is shown once.
    LaunchedEffect(state.view) { state.view?.let { view = it; vm.post(null) } }
    // These fields are shared by every form, so text typed on one form is still there after
    // switching to another.
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var userName by rememberSaveable { mutableStateOf("") }
    // Keyed on vm, so the collector starts once and is cancelled only when the screen leaves
    // composition or vm changes.
    LaunchedEffect(vm) { vm.navigation.collect { route -> onRoute(route) } }
    Column(
        Modifier.fillMaxSize().padding(28.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
        // A composable lambda called inside each form, so its fields are laid out in the
        // surrounding Column. The password field is left out on the forgot form.
        val fields = @Composable {
            OutlinedTextField(email, { email = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.email)) },
                singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email))
            if (view != "forgot") {
                OutlinedTextField(password, { password = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.password)) },
                    singleLine = true, visualTransformation = PasswordVisualTransformation())
            }
        }
        when (view) {
            "signUp" -> {
                OutlinedTextField(userName, { userName = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.user_name)) }, singleLine = true)
                fields()
                // Sign-up needs a non-blank e-mail and a non-empty password, so a password of only
                // spaces passes. The e-mail and user name are trimmed, while the password is sent
                // exactly as typed.
                Button({ if (email.isBlank() || password.isEmpty()) Toast.makeText(context, R.string.enter_email_and_password, Toast.LENGTH_SHORT).show()
                         else vm.onEvent(SignUpRequest(email.trim(), password, userName.trim())) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.sign_up)) }
                TextButton({ setView("join") }) { Text(stringResource(R.string.already_have_account_login)) }
            }
            "forgot" -> {
                fields()
                Button({
                    // An empty field is not sent; the code asks for the e-mail instead.
                    if (email.isNotBlank()) vm.onEvent(EmailEntered(email.trim()))
                    else Toast.makeText(context, R.string.enter_your_email, Toast.LENGTH_SHORT).show()
                }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.send_reset_link)) }
                TextButton({ setView("join") }) { Text(stringResource(R.string.sign_in)) }
            }
            "verifyEmail" -> {
                Text(stringResource(R.string.verify_email_title), style = MaterialTheme.typography.titleLarge)
                // The address shown is the user's e-mail from state when present, otherwise the
                // one typed into the field.
                Text(stringResource(R.string.verify_email_sent, state.user?.email ?: email))
                // Continue sends NavigationEvent("main") to the view model rather than calling
                // onRoute directly.
                Button({ vm.onEvent(NavigationEvent("main")) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.onb_continue)) }
            }
            else -> {
                // Any view value other than signUp, forgot and verifyEmail, including the default
                // join, shows the sign-in form.
                fields()
                Button({ if (email.isBlank() || password.isEmpty()) Toast.makeText(context, R.string.enter_email_and_password, Toast.LENGTH_SHORT).show()
                         else vm.onEvent(Login(email.trim(), password)) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.sign_in)) }
                TextButton({ setView("forgot") }) { Text(stringResource(R.string.forgot_password)) }
                TextButton({ setView("signUp") }) { Text(stringResource(R.string.no_account_sign_up)) }
                // The cast needs the composition's context to be an Activity. Any other context
                // throws ClassCastException when the button is tapped.
                OutlinedButton({ vm.onEvent(GoogleSignIn(context as Activity)) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.sign_in_with_google)) }
                // Guest entry sends the same NavigationEvent("main") as the verify-email continue
                // button.
                OutlinedButton({ vm.onEvent(NavigationEvent("main")) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.continue_as_guest)) }
            }
        }
        // The spinner, error line and info line each appear only while their state value is set.
        if (state.isLoading) CircularProgressIndicator()
        state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        state.infoMessage?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
    }
}
