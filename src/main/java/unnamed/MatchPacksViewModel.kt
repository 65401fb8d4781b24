/*
 * Holds the match-pack screen's state in one Compose `mutableStateOf`, which every path replaces
 * with a `copy` of the current value. On creation the view model takes `actionType` from saved
 * state. It starts collecting rules and user records on IO, handing each value to
 * `ResultHandlerJob` on Main, and loads the store offerings; `onOfferings` filters these by the
 * campaign flags into products and campaign prices. A purchase starts when `onEvent` receives
 * `LoadDataEvent`, which calls `purchase`; that waits for the user record, then collects a
 * `callbackFlow` into `PurchaseFlowCollector`. A successful `verifyPurchase` or `redeemPromoCode`
 * records the pack in shared preferences and starts its sync through `savePendingPurchase`.
 */
package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Environment
import android.os.StatFs
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.billing.ProductDetail
import com.veldelix.analizmakinesi.features_am.domain.models.billing.ProductType
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.PurchasesException
import com.revenuecat.purchases.awaitOfferings
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ContextSwitcher.ClearFiltersEvent
import unnamed.ContextSwitcher.DateRangeEvent
import unnamed.ContextSwitcher.LoadDataEvent
import unnamed.ContextSwitcher.MarketChangedEvent
import unnamed.ContextSwitcher.ResetEvent
import unnamed.ContextSwitcher.RetryEvent
import unnamed.ContextSwitcher.SetProgressEvent
import unnamed.ContextSwitcher.SetScreenEvent
import unnamed.ContextSwitcher.ShowAdEvent
import unnamed.ContextSwitcher.ShowMessageEvent
import unnamed.ContextSwitcher.ToggleBooleanEvent

/**
 * `downloadController` is public and supplies the `purchases` object that both `loadOfferings` and
 * `purchase` use; `context` is only read while building `appContext`.
 */
class MatchPacksViewModel(
    private val dataRepository: MatchRepository,
    private val sessionStore: WarmUpUseCase,
    private val networkProvider: AuthRepositoryContract,
    private val resourceProvider: FileValidator,
    private val purchaseHandler: PurchaseUserSync,
    val downloadController: PurchaseUserSync,
    private val productApiProvider: AuthRepository,
    private val billingService: FirebaseRemoteConfig,
    private val analyticsTracker: SubscriptionFlow,
    private val historicalRepository: FirebaseRepository,
    private val paymentRepository: AppNavigator,
    savedStateHandle: SavedStateHandle,
    context: Context
) : ViewModel() {

    // Context localized to the language saved in preferences ("system" means the device language)
    private val appContext: Context = run {
        // Reads key "has_languages" from the "languages_pref" file; an absent key yields "system".
        val savedLanguage = context.getSharedPreferences("languages_pref", Context.MODE_PRIVATE)
            .getString("has_languages", "system")
        // A stored null is treated like "system", so the device language is used.
        val language = if (savedLanguage == "system" || savedLanguage == null) {
            Locale.getDefault().language
        } else {
            savedLanguage
        }
        val locale = Locale(language)
        // `Locale.setDefault` changes the process-wide default, so locale-dependent formatting
        // elsewhere in the process follows the chosen language too, not only this context.
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        // The returned context resolves resources in the chosen locale; `redeemPromoCode` reads
        // its error strings through it, and `savePendingPurchase` hands it to the sync start.
        context.createConfigurationContext(configuration)
    }

    /**
     * The 26 positional values it was built from ("market", "match_packs", "Historical", the
     * flags set) are MatchPacksState's defaults.
     */
    val uiState = mutableStateOf(MatchPacksState())

    /**
     * `actionType` is copied in before any collector starts, so the first state any job sees
     * already carries it.
     */
    init {
        // Saved state'den actionType güncelle
        savedStateHandle.get<String>("actionType")?.let { actionType ->
            uiState.value = uiState.value.copy(
                actionType = actionType
            )
        }

        // Every value the flow emits must be a `LoadResult`; anything else fails the cast and ends
        // this collection.
        viewModelScope.launch(Dispatchers.IO) {
            // rules/rules (ResultHandlerJob's rules mode), handled on Main like every other write of
            // the state, so that no copy of an older state overwrites another's.
            productApiProvider.getRules().collect { withContext(Dispatchers.Main) { ResultHandlerJob(1, it as LoadResult, this@MatchPacksViewModel).run() } }
        }

        // Runs alongside the two collectors; it does not wait for either of them.
        loadInitialData()

        viewModelScope.launch(Dispatchers.IO) {
            // The signed-in user's record (ResultHandlerJob's profile mode), which loads the
            // offerings again.
            productApiProvider.userRecords().collect { withContext(Dispatchers.Main) { ResultHandlerJob(2, it as LoadResult, this@MatchPacksViewModel).run() } }
        }

        viewModelScope.launch {
            // Its body is not in the tree.
        }
    }

    /** The store's offerings, into the products listed. */
    fun loadInitialData() {
        // The offerings request suspends on the network, so it runs on IO; `loadOfferings` itself
        // moves the result onto Main.
        viewModelScope.launch(Dispatchers.IO) {
            loadOfferings()
        }
    }

    /**
     * The store's offerings, handed on Main with the campaign flags to [onOfferings] (FlowEmitter
     * kind 6's collect, moved); ResultHandlerJob calls it as PurchaseCoroutine.
     */
    suspend fun loadOfferings() {
        // Only `PurchasesException` becomes an `ApiError`, carrying a null first argument and the
        // exception's message; any other exception propagates out of this coroutine.
        val result = try {
            // All offerings from the map are passed on; `onOfferings` does the selection.
            ApiSuccess(downloadController.purchases.awaitOfferings().all.values.toList())
        } catch (e: PurchasesException) {
            ApiError(null, e.message)
        }
        // `campaigns` is read on Main at delivery time, so a campaign flag that changed during the
        // request is the one applied.
        withContext(Dispatchers.Main) { onOfferings(result, uiState.value.campaigns) }
    }

    /** The market's offerings (SuspendActionCoroutine kind 16, moved): their products into the state. */
    fun onOfferings(loaded: LoadResult, aDuplicateState: MatchFilterState) {
        val ref = uiState
        if (loaded is ApiSuccess) {
            @Suppress("UNCHECKED_CAST")
            val offeringsList = (loaded.data as List<Offering>?) ?: emptyList()
            // "Default offering" is always kept, and each campaign flag swaps a regular offering
            // for its campaign counterpart. Example: with the AI campaign on and the historical
            // campaign off, the kept set is Default, "Historical offering" and
            // "ai_campaign_offering". Any other identifier is dropped.
            val priorityOfferings = offeringsList.filter {
                when (it.identifier) {
                    "Default offering" -> true
                    "Historical offering" -> !aDuplicateState.historicalCampaignActive
                    "AI offering" -> !aDuplicateState.aiCampaignActive
                    "ai_campaign_offering" -> aDuplicateState.aiCampaignActive
                    "historical_campaign_offering" -> aDuplicateState.historicalCampaignActive
                    else -> false
                }
            }
            // Each package of a kept offering becomes one `ProductDetail`; the product name fills
            // two slots, and newlines in the description become spaces before trimming.
            val products = priorityOfferings.flatMap { offering ->
                offering.availablePackages.map { pack ->
                    ProductDetail(
                        pack.product.id,
                        pack.identifier,
                        pack.product.name,
                        pack.product.description.replace("\n", " ").trim(),
                        pack.product.price.formatted,
                        pack.product.price.currencyCode,
                        pack.product.name,
                        when {
                            // The checks run top to bottom and the first match wins,
                            // case-sensitively. An identifier containing both "Historical" and
                            // "AI" is MATCHES; one matching none of the rules is CONSUMABLE.
                            pack.identifier.contains("Historical") || pack.product.id.contains(
                                "historical"
                            ) -> ProductType.MATCHES
                            pack.identifier.contains("AI") || pack.product.id.contains("ai_credits") -> ProductType.AI_CREDITS
                            pack.identifier.contains("Freemium") -> ProductType.NON_CONSUMABLE
                            // This is reached only when the identifier contains none of
                            // "Historical", "AI" or "Freemium", and no earlier product-id check
                            // matched.
                            pack.identifier.contains("rc") -> ProductType.SUBSCRIPTION
                            else -> ProductType.CONSUMABLE
                        },
                        pack.product.price.amountMicros
                    )
                }
            }
            // `LinkedHashMap` keeps the offerings' order; the map stays empty when no campaign is
            // active.
            val campaignPriceMap = LinkedHashMap<String, String>()
            // Prices come from the regular "AI offering" and "Historical offering" in the full
            // list, not the filtered one. Example: product "ai_100" priced "$4.99" in "AI
            // offering" is stored as "ai_100_campaign" → "$4.99".
            if (aDuplicateState.aiCampaignActive || aDuplicateState.historicalCampaignActive) {
                offeringsList
                    .filter { it.identifier == "AI offering" || it.identifier == "Historical offering" }
                    .forEach { offering ->
                        offering.availablePackages.forEach { pack ->
                            campaignPriceMap[pack.product.id + "_campaign"] = pack.product.price.formatted
                        }
                    }
            }

            // Products and campaign prices are replaced as a whole, not merged with earlier
            // values.
            ref.value = ref.value.copy(isLoading = false, products = products, campaignPrices = campaignPriceMap)
        } else if (loaded is ApiError) {
            // On an error the previously loaded products stay and only loading ends.
            ref.value = ref.value.copy(isLoading = false)
        } else if (loaded is ApiEmpty) {
            // `ApiEmpty` keeps the screen in its loading state; any other `LoadResult` type
            // changes nothing.
            ref.value = ref.value.copy(isLoading = true)
        }
    }

    /**
     * AuthFlowLoader's variant 0 (the market's purchase), moved: waits for the signed-in user's
     * data, then starts the purchase flow for the selected product.
     */
    suspend fun purchase(activity: Activity) {
        val lb = this
        val state = lb.uiState
        // Without a Firebase user the screen is asked to sign in through `loginRequested`, and no
        // purchase starts in this call.
        if (FirebaseAuth.getInstance().currentUser == null) {
            // SignInTask(lb, null, 0), not in the tree: the screen is asked for a sign-in, which
            // it runs (SuspendTask kind 11).
            withContext(Dispatchers.Main) { state.value = state.value.copy(loginRequested = true) }
            return
        }
        // Polls for the user record up to six times, 500 ms apart, so it waits at most about 3 s.
        // It leaves as soon as `user` is set.
        var i = 0
        while (true) {
            if (state.value.user != null) break
            if (i >= 6) break
            delay(500L)
            i++
        }
        // Free users whose `analysisType` contains "Historical" (case-sensitive) get no purchase
        // from here.
        val isFree = !state.value.hasPremium
        if (isFree && state.value.analysisType.contains("Historical", false)) {
            // SignInTask(lb, null, 1) is not in the tree.
            return
        }
        // If the user record still has not arrived after polling, the call ends silently.
        if (state.value.user == null) return
        // The product chosen through `DateRangeEvent` or a promo redemption.
        val h = state.value.productId
        // TokenFetchTask(h, null, 0), not in the tree, ran here on Main before the purchase flow.
        val b = lb.downloadController
        // `collect` suspends until the callback flow closes, so `purchase` returns only after the
        // purchase flow has ended.
        callbackFlow(AuthSignInFlow(b, activity, h, 0))
            .collect(PurchaseFlowCollector(lb, 0))
    }

    fun onEvent(event: ContextSwitcher) {
        // Any `ContextSwitcher` subtype without a branch here throws
        // `NoWhenBranchMatchedException`.
        when (event) {
            is MarketChangedEvent -> {
                uiState.value = uiState.value.copy(market = event.market)
            }

            is ClearFiltersEvent -> {
                uiState.value = uiState.value.copy(
                    isFilterActive = false
                )
            }

            is DateRangeEvent -> {
                // The event's product decides whether the space check runs.
                if (event.productType.contains("Historical") ||
                    event.productId.contains("historical")) {
                    // A product id missing from `RequiredSpaceMap.sizes` needs 0 bytes, so the
                    // check passes.
                    val requiredSpace = RequiredSpaceMap.sizes[event.productId]
                    val requiredSpaceLong = requiredSpace ?: 0L
                    // Free bytes on the data partition
                    val statFs = StatFs(Environment.getDataDirectory().path)
                    // Free bytes equal block size times available blocks; for example, 4096 ×
                    // 1,000,000 gives 4,096,000,000.
                    val availableSpaceLong = statFs.blockSizeLong * statFs.availableBlocksLong

                    // Exactly enough space counts as enough, because the comparison is `>=`.
                    uiState.value = uiState.value.copy(
                        productId = event.productId,
                        productType = event.productType,
                        hasEnoughSpace = availableSpaceLong >= requiredSpaceLong,
                        requiredSpace = requiredSpaceLong,
                        availableSpace = availableSpaceLong
                    )
                } else {
                    // Non-historical products skip the check, so `requiredSpace` and
                    // `availableSpace` keep their earlier values.
                    uiState.value = uiState.value.copy(
                        productId = event.productId,
                        productType = event.productType,
                        hasEnoughSpace = true
                    )
                }
            }

            is ShowAdEvent -> {
                uiState.value = uiState.value.copy(
                    canShowAd = false
                )

                viewModelScope.launch(Dispatchers.IO) {

                }
            }

            is SetScreenEvent -> {
                uiState.value = uiState.value.copy(
                    actionType = event.actionType
                )
            }

            is LoadDataEvent -> {
                // `purchase` writes state and suspends in `delay`, so running it on Main keeps
                // writes on one thread without blocking it.
                viewModelScope.launch(Dispatchers.Main) {
                    purchase(event.activity)
                }
            }

            is SetProgressEvent -> {
                uiState.value = uiState.value.copy(
                    downloadProgress = event.progress,
                )
            }

            is RetryEvent -> {
                viewModelScope.launch {

                }
            }

            is ShowMessageEvent -> {
                // Dismissing the message only clears its text; `showError` is left as it is.
                uiState.value = uiState.value.copy(
                    errorMessage = ""
                )
            }

            is ResetEvent -> {
                uiState.value = uiState.value.copy(
                    isDialogVisible = false,
                    isMessageVisible = false
                )
            }

            is ToggleBooleanEvent -> {
                uiState.value = uiState.value.copy(
                    isToggled = event.value
                )
            }

            // The purchase flow's events (PurchaseFlowCollector); their handling is not in the tree.
            is MatchPacksEvent.LoadSuccessEvent -> {
                // Marks the purchase as in progress and clears any previous error.
                uiState.value = uiState.value.copy(isLoading = true, errorMessage = "", showError = false)
            }

            is MatchPacksEvent.LoadErrorEvent -> {
                // The message is wrapped as an `ApiError` so that `ResultHandlerJob` mode 0
                // handles it the same way as the verification error below.
                viewModelScope.launch { ResultHandlerJob(0, ApiError(null, event.message), this@MatchPacksViewModel).run() }
            }

            is MatchPacksEvent.VerificationResultEvent -> {
                // `isPurchaseSuccessful` is true only when the verification result is
                // `ApiSuccess`.
                uiState.value = uiState.value.copy(isLoading = false, isPurchaseSuccessful = event.result is ApiSuccess)
            }

            is MatchPacksEvent.VerificationErrorEvent -> {
                viewModelScope.launch { ResultHandlerJob(0, event.result, this@MatchPacksViewModel).run() }
            }

            is MatchPacksEvent.PremiumStatusChangedEvent -> {
                uiState.value = uiState.value.copy(hasPremium = event.isPremium)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }


    /**
     * State is written from whatever dispatcher the caller uses; this method does not switch to
     * Main itself.
     */
    suspend fun redeemPromoCode(promoCode: String) {
        // Error strings are resolved in the language chosen in preferences.
        val context = appContext

        // Check connectivity
        if (!uiState.value.isConnected) {
            uiState.value = uiState.value.copy(
                errorMessage = context.getString(R.string.no_internet_connection)
            )
            // When offline, no request is made and `isLoading` is left untouched.
            return
        }

        // Show loading
        uiState.value = uiState.value.copy(
            isLoading = true,
            errorMessage = ""
        )

        // Call repository
        val result = historicalRepository.redeem(promoCode = promoCode)

        when (result) {
            is ApiSuccess -> {
                // A successful result must carry a `RedeemedPack`, or the cast throws.
                val purchaseInfo = result.data as RedeemedPack

                // A redeemed code always counts as a "Historical" pack.
                uiState.value = uiState.value.copy(
                    productId = purchaseInfo.productId,
                    productType = "Historical",
                    isLoading = false
                )

                // Purchase bilgisini kaydet
                savePendingPurchase(
                    productId = purchaseInfo.productId,
                    paymentCode = purchaseInfo.paymentCode
                )

                // The dialog closes only after the pack has been recorded and its sync started.
                uiState.value = uiState.value.copy(
                    isPromoDialogVisible = false
                )

            }

            is ApiError -> {
                // The error text doubles as a resource name; a null message falls back to
                // "promo_code_invalid".
                val errorMessage = result.message ?: "promo_code_invalid"

                // Resource'dan mesajı al
                val localizedError = try {
                    // Looks up a string resource named after the message text. For example,
                    // "promo_code_invalid" resolves to that string if it exists, and 0 means no
                    // such resource.
                    val resId = context.resources.getIdentifier(
                        errorMessage,
                        "string",
                        context.packageName
                    )
                    // An unmatched name is shown to the user as the raw message text.
                    if (resId != 0) context.getString(resId) else errorMessage
                } catch (e: Exception) {
                    errorMessage
                }

                uiState.value = uiState.value.copy(
                    isLoading = false,
                    errorMessage = localizedError
                )
            }

            is ApiEmpty -> {
            }
        }
    }

    /**
     * The two separate edits write to the same "historical_matches_prefs" file, holding the
     * product id, download status and payment code.
     */
    fun savePendingPurchase(productId: String, paymentCode: String) {
        val context = appContext
        try {
            // Product ID'yi kaydet
            context.getSharedPreferences("historical_matches_prefs", Context.MODE_PRIVATE)
                .edit {
                    putString("pending_product_id", productId)
                    // "STARTED" is written together with the product id, so both change in one
                    // edit.
                    putString("download_status", "STARTED")
                }

            // Payment code'u da kaydet
            context.getSharedPreferences("historical_matches_prefs", Context.MODE_PRIVATE)
                .edit {
                    putString("payment_code", paymentCode)
                }

            // The pack's download (HistoricalMatchSyncService), which this call named
            // ToastUtils.show(context, productId, false).
            ToastUtils.startHistoricalSync(context, productId, false)
        } catch (e: Exception) {
        }
    }

    /**
     * `paymentStatus` carries the product id; it is what `savePendingPurchase` stores as
     * `productId`.
     */
    suspend fun verifyPurchase(paymentCode: String, paymentStatus: String, app: String?) {
        val context = appContext
        // The purchase token and the product in their places (the token, then the product id).
        val result = productApiProvider.verifyPurchaseInAppProduct(
            paymentCode,
            paymentStatus,
            context,)
        when (result) {
            is ApiSuccess -> {
                // When a user record is loaded, its id is set on the Facebook `AppEventsLogger`
                // before the pack is recorded.
                uiState.value.user?.userId?.let { uid ->
                    AppEventsLogger.setUserID(uid)
                }

                // The preferences are written before the success event, so the pack is already
                // recorded when `isPurchaseSuccessful` flips to true.
                withContext(Dispatchers.Main) {
                    // The pack is recorded and its download starts.
                    savePendingPurchase(productId = paymentStatus, paymentCode = paymentCode)
                    onEvent(MatchPacksEvent.VerificationResultEvent(result))
                }

            }
            is ApiError -> {
                withContext(Dispatchers.Main) {
                    // Errors go through `onEvent` on Main so that `ResultHandlerJob` mode 0
                    // handles them.
                    onEvent(MatchPacksEvent.VerificationErrorEvent(result))
                }
            }
            is ApiEmpty -> {
                // Empty result - no action needed
            }
        }
    }

}
