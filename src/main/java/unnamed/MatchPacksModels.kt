package unnamed

import android.app.Activity
import com.google.firebase.functions.FirebaseFunctions
import com.veldelix.analizmakinesi.features_am.domain.models.billing.ProductDetail
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import kotlinx.coroutines.tasks.await

/**
 * The market's state (MatchPacksViewModel; the callers' MatchPacksState, PacksState and
 * MarketUiState), the fields its code reads. The view model built it from 26 positional values;
 * their non-empty ones are the defaults here: the "market" tab, the "match_packs" screen, the
 * "Historical" product type, loading, connected, enough space.
 */
data class MatchPacksState(
    /** The signed-in user's record (ResultHandlerJob's profile). */
    val user: User? = null,
    val rules: AppRules? = null,
    /** The product chosen (DateRangeEvent) and bought. */
    val productId: String = "",
    val analysisType: String = "",
    val market: String = "market",
    /** "match_packs", or "ai_packs" when the AI analysis opens the market. */
    val actionType: String = "match_packs",
    val productType: String = "Historical",
    val isFilterActive: Boolean = false,
    val isLoading: Boolean = true,
    val isConnected: Boolean = true,
    val canShowAd: Boolean = true,
    val isDialogVisible: Boolean = false,
    val isMessageVisible: Boolean = false,
    val isToggled: Boolean = false,
    val isPromoDialogVisible: Boolean = false,
    /** The offerings' products (SuspendActionCoroutine kind 16). */
    val products: List<ProductDetail> = emptyList(),
    val hasEnoughSpace: Boolean = true,
    val requiredSpace: Long = 0L,
    val availableSpace: Long = 0L,
    val campaigns: MatchFilterState = MatchFilterState(false, false),
    /** The regular prices of the products a campaign replaces, by product id + "_campaign". */
    val campaignPrices: Map<String, String> = emptyMap(),
    val downloadProgress: Float = 0f,
    /** Premium (the callers' isPremium and hasPremium). */
    val hasPremium: Boolean = false,
    val errorMessage: String = "",
    val showError: Boolean = false,
    /** A purchase asked for with nobody signed in: the screen runs the Google sign-in. */
    val loginRequested: Boolean = false,
    /** The server verified the purchase; the pack is downloading. */
    val isPurchaseSuccessful: Boolean = false,
)

/** Which campaigns run: a campaign's offering then replaces the regular one. */
data class MatchFilterState(val aiCampaignActive: Boolean, val historicalCampaignActive: Boolean)

/** What the market screen asks of MatchPacksViewModel. */
interface ContextSwitcher {
    /** The market's tab (DispatchCallable kind 26's OpenTabEvent). */
    class MarketChangedEvent(val market: String) : ContextSwitcher
    object ClearFiltersEvent : ContextSwitcher
    /** A product chosen, with its type (the space check runs for historical packs). */
    class DateRangeEvent(val productId: String, val productType: String) : ContextSwitcher
    object ShowAdEvent : ContextSwitcher
    class SetScreenEvent(val actionType: String) : ContextSwitcher
    /** The chosen product's purchase from [activity] (SuspendActionCoroutine kind 17's ActivityEvent). */
    class LoadDataEvent(val activity: Activity) : ContextSwitcher
    class SetProgressEvent(val progress: Float) : ContextSwitcher
    object RetryEvent : ContextSwitcher
    /** The message read (the sign-in's failure, ErrorCodes.signInFailed and ERROR). */
    object ShowMessageEvent : ContextSwitcher
    /** The dialog and message closed (kind 17's PURCHASE_CONFIRMED). */
    object ResetEvent : ContextSwitcher
    /** The sign-in running (SuspendTask kind 11's LoadingEvent). */
    class ToggleBooleanEvent(val value: Boolean) : ContextSwitcher
}

/** The purchase flow's events (PurchaseFlowCollector). */
object MatchPacksEvent {
    /** The store took the payment; the server's verification follows. */
    class LoadSuccessEvent(val data: Any?) : ContextSwitcher
    class LoadErrorEvent(val message: String?) : ContextSwitcher
    class VerificationResultEvent(val result: LoadResult) : ContextSwitcher
    class VerificationErrorEvent(val result: LoadResult) : ContextSwitcher
    class PremiumStatusChangedEvent(val isPremium: Boolean) : ContextSwitcher
}

/**
 * The space each pack needs, by product id. The packs' sizes are not in the tree, so none is
 * listed and a pack needs no space (as the view model reads a missing one).
 */
object RequiredSpaceMap {
    val sizes: Map<String, Long> = emptyMap()
}

/** A redeemed promo code: the pack it gives and its payment code. */
data class RedeemedPack(val productId: String, val paymentCode: String)

/**
 * The match packs' server side (ServiceProvider case 12's FirebaseRepository): a promo code's
 * redemption, the server's callable `redeemPromoCode`.
 */
class FirebaseRepository(private val functions: FirebaseFunctions) {
    suspend fun redeem(promoCode: String): ApiResult = try {
        val response = functions.getHttpsCallable("redeemPromoCode").call(mapOf("promoCode" to promoCode)).await().data as Map<*, *>
        if (response["success"] == true) ApiSuccess(RedeemedPack(response["productId"] as String, response["paymentCode"] as String))
        else ApiError(error = response["message"] as String?)
    } catch (e: Exception) {
        ApiError(error = e.message)
    }
}
