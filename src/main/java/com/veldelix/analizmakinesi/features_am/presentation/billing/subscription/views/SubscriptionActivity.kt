/*
 * Shows the subscription products, lets the user pick one and start its purchase, and shows an
 * exit-offer dialog while a stored offer end time lies ahead. SubscriptionActivity hosts
 * PaywallScreen, which collects PaywallViewModel's uiState and sends it events. The Buy button
 * runs buy, which may send the user to phone verification first, and the offer dialog runs
 * buyExitOffer. exitOfferTimer reads shared preferences once a second and drives two local flags,
 * offerActive and showOffer, which together decide whether the dialog shows.
 */
package com.veldelix.analizmakinesi.features_am.presentation.billing.subscription.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import com.veldelix.analizmakinesi.features_am.presentation.main.join.views.JoinActivity
import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.BaseActivity
import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.PhoneVerificationActivity
import com.veldelix.analizmakinesi.features_am.presentation.theme.AppTheme
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.AppRules
import unnamed.ExitOfferState
import unnamed.IconResources
import unnamed.OnPurchaseStartedWithLoading
import unnamed.OnSelectedProductIdChange
import unnamed.PaywallViewModel

/**
 * The paywall: the store's products with their prices, the purchase, and the exit offer while it
 * runs. Its Hilt base is not in the tree, so it hands out the app's component itself.
 */
class SubscriptionActivity : BaseActivity(), GeneratedComponentManager<Any> {
    private val vm: PaywallViewModel by viewModels()

    /**
     * The cast throws ClassCastException if the application object does not implement
     * GeneratedComponentManager.
     */
    override fun generatedComponent(): Any = (application as GeneratedComponentManager<*>).generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = IconResources.getActivityViewModelFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // finish() is passed as onClose, so the close button ends the activity.
            AppTheme { Surface(Modifier.fillMaxSize()) { PaywallScreen(vm) { finish() } } }
        }
    }
}

@Composable
fun PaywallScreen(vm: PaywallViewModel, onClose: () -> Unit) {
    val activity = LocalContext.current as Activity
    // collectAsState recomposes the screen on each new ExitOfferState the view model's flow emits.
    val state by vm.uiState.collectAsState()
    // offerActive mirrors the timer's last check. showOffer starts true, and nothing in this file
    // sets it back to true once it is cleared, so the dialog shows at most once while the screen
    // is composed.
    val offerActive = remember { mutableStateOf(false) }
    val showOffer = remember { mutableStateOf(true) }
    // Keyed on Unit, the timer starts once when the screen enters composition and is cancelled at
    // one of its delays when the screen leaves.
    LaunchedEffect(Unit) { exitOfferTimer(activity, offerActive, showOffer) }
    // A purchase asked for with nobody signed in opens the join screen.
    LaunchedEffect(state.isUserLogin) {
        if (state.isUserLogin) {
            activity.startActivity(Intent(activity, JoinActivity::class.java))
            // Clearing isUserLogin restarts this effect, but the check then skips, so one raise of
            // the flag opens JoinActivity once.
            vm.uiState.value = vm.uiState.value.copy(isUserLogin = false)
        }
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        if (state.showBackButton) TextButton(onClose) { Text(stringResource(R.string.close)) }
        Text(stringResource(R.string.paywall_title), style = MaterialTheme.typography.titleLarge)
        state.products.forEach { product ->
            val selected = product.id == state.selectedProductId
            Card(
                onClick = { vm.onEvent(OnSelectedProductIdChange(product.id)) },
                border = if (selected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null,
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
        // buy receives the state as it is at the moment of the click.
        Button({ buy(vm.uiState.value, activity, vm) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.buy)) }
        if (state.error.isNotEmpty()) Text(state.error, color = MaterialTheme.colorScheme.error)
        if (state.isPurchaseSuccessful) Text(stringResource(R.string.subscription_started))
    }
    if (showOffer.value && offerActive.value) {
        // The exit offer's price is the weekly product's.
        val price = state.products.find { it.id.contains("oa_weekly:odds-analysis-weekly") }?.price ?: ""
        // The toggle is only reachable while showOffer is true, so it always closes the dialog.
        val toggle = { showOffer.value = !showOffer.value }
        AlertDialog(
            onDismissRequest = toggle,
            title = { Text(stringResource(R.string.exit_offer_title)) },
            text = { Text(price) },
            confirmButton = { TextButton({ buyExitOffer(showOffer, vm.uiState, vm, activity) }) { Text(stringResource(R.string.buy)) } },
            dismissButton = { TextButton(toggle) { Text(stringResource(R.string.close)) } },
        )
    }
}

/**
 * The buy button (DispatchAction kind 24, moved): with a product chosen, a buyer without a phone
 * number is sent to verify one when the rules ask for it, and no purchase starts; otherwise the
 * purchase starts.
 */
fun buy(qa: ExitOfferState, activity: Activity, lb: PaywallViewModel) {
    // An empty selection shows the select_products_error toast with duration 0
    // (Toast.LENGTH_SHORT) and starts nothing.
    if (qa.selectedProductId.length > 0) {
        val user: User? = qa.user
        // This branch covers both no user and a user without a phone number. Verification is then
        // required only when rules are loaded and enablePhoneTest is on; otherwise the purchase
        // goes ahead.
        if (user?.phoneNumber == null) {
            val rules: AppRules? = qa.rules
            if (rules != null && rules.enablePhoneTest) {
                activity.startActivity(
                    Intent(
                        activity,
                        PhoneVerificationActivity::class.java
                    )
                )
                return
            }
        }
        lb.onEvent(
            OnPurchaseStartedWithLoading(activity, qa.selectedProductId)
        )
    } else {
        Toast.makeText(
            activity,
            activity.getString(
                R.string.select_products_error
            ),
            0
        ).show()
    }
}

/**
 * The exit offer's buy (FilterActionTask kind 26, moved): logged, the dialog closed, then the
 * weekly product bought when it is listed, else the products loaded.
 */
fun buyExitOffer(purchaseProduct: MutableState<Boolean>, analyticsTracker: StateFlow<ExitOfferState>, paywallViewModel: PaywallViewModel, originActivity: Activity) {
    // The event is logged before either branch, whether or not a purchase then starts.
    Analytics.logEvent("exit_offer_purchase_initiated", mapOf("product_id" to "oa_weekly"))
    purchaseProduct.value = false
    // Without productDetails, no purchase starts. fetchOfferings runs in the view model's scope,
    // so it outlives the dialog, which the line above has already closed.
    if (analyticsTracker.value.productDetails == null) {
        paywallViewModel.viewModelScope.launch { paywallViewModel.fetchOfferings() }
    } else {
        paywallViewModel.onEvent(OnPurchaseStartedWithLoading(originActivity, "oa_weekly:odds-analysis-weekly"))
    }
}

/**
 * The exit offer's clock (ActionCoroutine2 kind 9, moved): every second after a one-second start,
 * whether the offer still runs (exit_offer_pref/offer_end_time ahead); once it does not, its
 * dialog closes.
 */
suspend fun exitOfferTimer(activity: Activity, flag: MutableState<Boolean>, dialog: MutableState<Boolean>) {
    delay(1000L)
    while (true) {
        var active = false
        // A missing offer_end_time reads as 0, which counts as no offer. For example, an end time
        // 5000 ms ahead keeps flag true for about five ticks; then flag and the dialog flag drop
        // to false.
        val endTime = activity.getSharedPreferences("exit_offer_pref", 0).getLong("offer_end_time", 0L)
        if (endTime > 0L && System.currentTimeMillis() < endTime) active = true
        flag.value = active
        if (!flag.value) {
            // The timer only ever clears the dialog flag. An offer that is not running at the
            // first tick, one second in, hides the dialog for good.
            dialog.value = false
        }
        delay(1000L)
    }
}
