package unnamed

import android.app.Activity
import com.veldelix.analizmakinesi.features_am.domain.models.billing.ProductDetail
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

/** The paywall's state (PaywallViewModel's uiState), with the fields its code reads and writes. */
data class ExitOfferState(
    val subscriptionType: String = "",
    val showBackButton: Boolean = false,
    val selectedProductId: String = "",
    val isUserSelectedOption: Boolean = false,
    val isPurchaseSuccessful: Boolean = false,
    val isBoostEnabled: Boolean = false,
    val showRestoreDialog: Boolean = false,
    val boostOffer: ProductDetail? = null,
    val showHackPaywall: Boolean = false,
    /** The signed-in user's record (PaywallLoader's user mode). */
    val user: User? = null,
    val isLoading: Boolean = false,
    val error: String = "",
    /** A purchase was asked for with nobody signed in. */
    val isUserLogin: Boolean = false,
    val products: List<ProductDetail> = emptyList(),
    /** The exit-intro offer's price of the weekly product. */
    val refreshedStorePrice: String = "",
    val rules: AppRules? = null,
    /** The product a purchase was started for. */
    val productId: String = "",
) {
    /** The exit offer's product (the weekly subscription), once the products are listed. */
    val productDetails: ProductDetail? get() = products.find { it.id.contains("oa_weekly:odds-analysis-weekly") }
}

sealed class PaywallEvent {
    object OnBoostFlagTrigger : PaywallEvent()
    object OnDialogFlagClosed : PaywallEvent()
    object OnDisplayHackPaywall : PaywallEvent()
    object OnRestoreDialogClosed : PaywallEvent()
}

class OnSelectedProductIdChange(val productId: String) : PaywallEvent()

object OnUserSelectionChange : PaywallEvent()

class OnPurchaseStartedWithLoading(val activity: Activity, val productId: String) : PaywallEvent()

class OnSubscriptionTypeChanged(val subscriptionType: String) : PaywallEvent()

class RestoreRequest(val activity: Activity) : PaywallEvent()

class OdxTutorialLinkEvent(val activity: Activity) : PaywallEvent()

/**
 * The subscription type the paywall shows (ServiceProvider case 18's ErrorMapper): the signed-in
 * user's, from their record, again after each change.
 */
class SubscriptionFlow(auth: AuthRepository) {
    val subscriptionType: Flow<String> =
        auth.userRecords().mapNotNull { ((it as? ApiSuccess)?.data as? User)?.subscriptionType }.distinctUntilChanged()
}
