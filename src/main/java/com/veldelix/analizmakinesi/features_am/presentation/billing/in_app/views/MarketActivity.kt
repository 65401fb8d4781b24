/*
 * Shows the store's match packs as cards with prices and runs a pack's purchase, signing the user
 * in with Google first when the view model asks for it. MarketActivity hosts MatchPacksScreen,
 * which reads MatchPacksViewModel's uiState and sends it events: a card tap selects a pack and
 * opens a dialog, the dialog's Buy goes through buy, and a raised loginRequested flag runs
 * googleSignIn. googleSignIn gets a Google ID token through Credential Manager and hands it to
 * Firebase Auth, whose result lands in signInCompleted. Any failure along that path shows the view
 * model's message and opens JoinActivity, and both functions turn the screen's local loading flag
 * back off.
 */
package com.veldelix.analizmakinesi.features_am.presentation.billing.in_app.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.tasks.Task
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.presentation.main.join.views.JoinActivity
import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.BaseActivity
import com.veldelix.analizmakinesi.features_am.presentation.theme.AppTheme
import dagger.hilt.internal.GeneratedComponentManager
import java.security.MessageDigest
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import unnamed.ContextSwitcher.DateRangeEvent
import unnamed.IconResources
import unnamed.ContextSwitcher.LoadDataEvent
import unnamed.MatchPacksState
import unnamed.MatchPacksViewModel
import unnamed.ContextSwitcher.ResetEvent
import unnamed.ContextSwitcher.ShowMessageEvent
import unnamed.ContextSwitcher.ToggleBooleanEvent

/**
 * The market: the store's products (the match packs) with their prices, and a pack's purchase.
 * Its Hilt base is not in the tree, so it hands out the app's component itself.
 */
class MarketActivity : BaseActivity(), GeneratedComponentManager<Any> {
    private val vm: MatchPacksViewModel by viewModels()

    /**
     * The cast throws ClassCastException if the application object does not implement
     * GeneratedComponentManager.
     */
    override fun generatedComponent(): Any = (application as GeneratedComponentManager<*>).generatedComponent()

    /**
     * vm is created on first access through the factory that
     * IconResources.getActivityViewModelFactory builds from this activity and the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = IconResources.getActivityViewModelFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this
        setContent {
            // LambdaDispatcher kind 23, moved. The preference is read only on first composition.
            // (Its Analytics.applyTheme, the system bars' look, is not in the tree.)
            val darkState = remember {
                // Mode 0 is Context.MODE_PRIVATE, and a missing is_dark key gives the light theme
                // (false).
                val prefs = activity.getSharedPreferences("theme_pref", 0)
                val isDark = prefs.getBoolean("is_dark", false)
                mutableStateOf(isDark)
            }
            // Kind 24, the content over the view model (MatchPacksContent, not in the tree).
            AppTheme(darkState.value) { Surface(Modifier.fillMaxSize()) { MatchPacksScreen(vm) } }
        }
    }
}

@Composable
fun MatchPacksScreen(vm: MatchPacksViewModel) {
    val activity = LocalContext.current as Activity
    // Reading uiState.value during composition ties the whole screen to that state, so any copy
    // written into it recomposes the cards, the messages and the dialog.
    val state = vm.uiState.value
    val loading = remember { mutableStateOf(false) }
    // The match-packs dialog (ComposeContentLambda kind 5), closed by its own state.
    val dialog = remember { mutableStateOf(false) }
    // A purchase asked for with nobody signed in: the Google sign-in.
    LaunchedEffect(state.loginRequested) {
        // The effect restarts on every change of loginRequested. Clearing the flag after
        // googleSignIn returns restarts it once more, but this check then skips, so one request
        // starts one sign-in.
        if (state.loginRequested) {
            googleSignIn(vm.uiState, loading, vm, activity)
            vm.uiState.value = vm.uiState.value.copy(loginRequested = false)
        }
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(stringResource(R.string.match_packs), style = MaterialTheme.typography.titleLarge)
        // A card tap first sends DateRangeEvent with the product's id and packageId, then opens
        // the dialog, which looks the product up by state.productId.
        state.products.forEach { product ->
            Card(
                onClick = {
                    vm.onEvent(DateRangeEvent(product.id, product.packageId))
                    dialog.value = true
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(product.title, style = MaterialTheme.typography.titleMedium)
                        if (product.description.isNotEmpty()) Text(product.description, style = MaterialTheme.typography.bodySmall)
                    }
                    Text(product.price, style = MaterialTheme.typography.titleMedium)
                }
            }
        }
        // errorMessage and isPurchaseSuccessful are checked separately, so both lines can show at
        // the same time.
        if (state.errorMessage.isNotEmpty()) Text(state.errorMessage, color = MaterialTheme.colorScheme.error)
        if (state.isPurchaseSuccessful) Text(stringResource(R.string.match_pack_purchased))
    }
    if (dialog.value) {
        // If no listed product has state.productId, the dialog shows an empty title and price.
        val product = state.products.find { it.id == state.productId }
        val close = { dialog.value = false }
        AlertDialog(
            onDismissRequest = close,
            title = { Text(product?.title ?: "") },
            text = {
                Column {
                    Text(product?.price ?: "")
                    // The space line appears only for a positive requiredSpace, with both byte
                    // counts shown in short units such as MB.
                    if (state.requiredSpace > 0) {
                        Text(stringResource(R.string.match_pack_space,
                            Formatter.formatShortFileSize(activity, state.requiredSpace), Formatter.formatShortFileSize(activity, state.availableSpace)))
                    }
                    // When hasEnoughSpace is false, this error shows and the Buy button below is
                    // disabled, so buy cannot run for a pack that does not fit.
                    if (!state.hasEnoughSpace) Text(stringResource(R.string.not_enough_space), color = MaterialTheme.colorScheme.error)
                }
            },
            confirmButton = {
                TextButton({ close(); buy(vm.uiState, vm, activity, purchasePending = true) }, enabled = state.hasEnoughSpace) {
                    Text(stringResource(R.string.buy))
                }
            },
            dismissButton = { TextButton(close) { Text(stringResource(R.string.close)) } },
        )
    }
}

/**
 * The pack's buy (SuspendActionCoroutine kind 17, moved): with a product selected and its purchase
 * asked for, the dialog is confirmed, then the purchase starts from the activity.
 */
fun buy(store: MutableState<MatchPacksState>, vm: MatchPacksViewModel, activity: Activity, purchasePending: Boolean) {
    // Both conditions must hold. An empty productId or a false purchasePending does nothing, and
    // since the dialog passes true, productId decides.
    if (store.value.productId.isNotEmpty() && purchasePending) {
        // ResetEvent is sent before LoadDataEvent, so the view model handles the reset first.
        vm.onEvent(ResetEvent)
        vm.onEvent(LoadDataEvent(activity))
    }
}

/**
 * The market's Google sign-in (SuspendTask kind 11, moved): asks the device's credential providers
 * for a Google ID token and signs in with it; when that fails, the join screen opens.
 */
suspend fun googleSignIn(packsState: MutableState<MatchPacksState>, loading: MutableState<Boolean>, viewModel: MatchPacksViewModel, activity: Activity) {
    // response and failed carry the outcome of the credential request out of the first try block
    // into the Firebase step.
    var response: Any? = null
    var failed = false
    // The function runs only while a login is requested and no user is present; otherwise it
    // returns before touching loading or the view model.
    if (!packsState.value.loginRequested || packsState.value.user != null) return
    // The failure steps at the end turn loading and ToggleBooleanEvent back off. Once a Firebase
    // sign-in has started, signInCompleted clears loading instead.
    loading.value = true
    viewModel.onEvent(ToggleBooleanEvent(true))
    try {
        val client = CredentialManager.create(activity)
        // The nonce in the request is the hex SHA-256 of a fresh random UUID: 32 digest bytes
        // become 64 lowercase hex characters, so byte 0x0a becomes "0a" and byte -1 becomes "ff".
        val rawNonce = UUID.randomUUID().toString()
        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = rawNonce.toByteArray(Charsets.UTF_8)
        val hashed = digest.digest(bytes)
        // hex-encoded SHA-256 of the random nonce
        var nonce = ""
        for (index in hashed.indices) {
            nonce += String.format("%02x", hashed[index])
        }
        val serverClientId = activity.getString(R.string.default_web_client_id)
        // An empty web client id throws here and is caught below like any other request failure,
        // so the flow ends on the join screen.
        if (serverClientId.length <= 0) {
            throw IllegalArgumentException("serverClientId should not be empty")
        }
        val option = GetGoogleIdOption.Builder().setServerClientId(serverClientId).setNonce(nonce).build()
        val options = ArrayList<GetGoogleIdOption>()
        options.add(option)
        val request = GetCredentialRequest(options.toList())
        // getCredential suspends until the user picks an account or the request fails. A failure
        // or a user cancel throws a credential exception, which lands in the generic catch.
        response = client.getCredential(activity, request)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        failed = true
    }
    if (!failed) {
        try {
            // createFrom reads the ID token from the credential's data. If the response holds
            // another credential type, it throws and control drops through to the failure steps
            // below.
            val credential: AuthCredential = GoogleAuthProvider.getCredential(
                GoogleIdTokenCredential.createFrom((response as GetCredentialResponse).credential.data).idToken, null
            )
            // The function returns as soon as the listener is attached, skipping the failure
            // steps. The sign-in finishes later in signInCompleted.
            FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener { task -> signInCompleted(task, loading, viewModel, activity) }
            return
        } catch (e: Exception) {
        }
    }
    // This point is reached when the credential request failed or its result could not become a
    // Firebase credential. It turns loading off, sends ToggleBooleanEvent(false) and the message,
    // then opens JoinActivity.
    loading.value = false
    viewModel.onEvent(ToggleBooleanEvent(false))
    viewModel.onEvent(ShowMessageEvent)
    activity.startActivity(Intent(activity, JoinActivity::class.java))
}

/** The Firebase sign-in's end (PromptTaskListener case 2, moved): a failure opens the join screen. */
fun signInCompleted(task: Task<*>, valueState: MutableState<Boolean>, matchPacksViewModel: MatchPacksViewModel, activity: Activity) {
    // loading is cleared on both outcomes, and a successful task does nothing else here.
    valueState.value = false
    if (!task.isSuccessful) {
        matchPacksViewModel.onEvent(ShowMessageEvent)
        activity.startActivity(Intent(activity, JoinActivity::class.java))
        return
    }
}
