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

    // Variant 0, the market's purchase (loadPacks), is MatchPacksViewModel.purchase.
    // Variant 1, the paywall's purchase (loadPaywall), is PaywallViewModel.purchase.
}
