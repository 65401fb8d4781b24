package unnamed

import android.app.Activity
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext

// waits for the signed-in user's data, then starts the purchase flow for the selected product
class AuthFlowLoader(private val variant: Byte, private val viewModel: ViewModelBase, private val activity: Activity) {
    suspend fun run() {
        if (variant == 0.toByte()) loadPacks(viewModel as MatchPacksViewModel) else loadPaywall(viewModel as PaywallViewModel)
    }

    private suspend fun loadPacks(lb: MatchPacksViewModel) {
        val state = lb.uiState
        // Without a signed-in account only the sign-in task runs on Main, and no purchase starts.
        if (FirebaseAuth.getInstance().currentUser == null) {
            withContext(Dispatchers.Main, SignInTask(lb, null, 0) as suspend CoroutineScope.() -> Any?)
            return
        }
        // Waits for the user to load: at most six 500 ms delays, about 3 seconds, then continues
        // either way.
        var i = 0
        while (true) {
            if (state.value.user != null) break
            if (i >= 6) break
            delay(500L)
            i++
        }
        val isFree = !state.value.hasPremium
        // Free users with a Historical analysis type get the sign-in task's variant 1 instead of a
        // purchase.
        if (isFree && StringContainsCheck.contains(state.value.analysisType, "Historical", false)) {
            withContext(Dispatchers.Main, SignInTask(lb, null, 1) as suspend CoroutineScope.() -> Any?)
            return
        }
        // Still no user after waiting, so stop without starting a purchase.
        if (state.value.user == null) return
        val h = state.value.productId
        // The token task finishes on Main before the purchase flow is collected.
        withContext(Dispatchers.Main, TokenFetchTask(h, null, 0) as suspend CoroutineScope.() -> Any?)
        val b = lb.downloadManager.billing as BillingRepository
        callbackFlow(PurchaseFlowBlock(b, activity, h, null, 0) as suspend ProducerScope<Any?>.() -> Unit)
            .collect(PurchaseFlowCollector(lb, 0))
    }

    // Variant 1, the paywall's purchase (loadPaywall), is PaywallViewModel.purchase.
}
