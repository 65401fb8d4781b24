package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.PurchaseResult
import com.revenuecat.purchases.PurchasesException
import com.revenuecat.purchases.awaitOfferings
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the paywall UI state. Product and purchase loading start at construction, and verification
 * results are mapped onto isPurchaseSuccessful.
 */
class PaywallViewModel(
    private val repository: MatchRepository,
    serviceHolder: AuthRepositoryContract,
    private val billingRepository: PurchaseUserSync,
    private val preferencesStore: WarmUpUseCase,
    private val purchaseRepository: FileValidator,
    private val productCatalog: PurchaseUserSync,
    private val navigator: WarmUpUseCase,
    private val authHolder: AuthRepository,
    private val analytics: AppNavigator,
    private val subscriptionFlow: SubscriptionFlow,
    savedState: SavedStateHandle,
    context: Context
) : ViewModel() {

    val uiState = MutableStateFlow(ExitOfferState())

    // ✅ KULLANACAĞIN LOCALIZED CONTEXT
    private val localizedContext: Context

    init {
        // Dili çöz (system ise system dilini kullan)
        val lang = context.getSharedPreferences("languages_pref", Context.MODE_PRIVATE)
            .getString("has_languages", "system")

        // A missing or "system" preference falls back to the device default language. Any other
        // stored value is used as the language code.
        val resolved = if (lang == "system"|| lang== null) Locale.getDefault().language else lang
        val locale = Locale(resolved)
        // Locale.setDefault changes the process-wide default, so later locale-dependent formatting
        // anywhere in the process uses this language too.
        Locale.setDefault(locale)

        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        // Verification calls receive this context rather than the one passed in, so its resources
        // follow the resolved language.
        localizedContext = context.createConfigurationContext(config)
        val entryPoint: String? = savedState.get<String>("intentSubscriptionType")
        val back = savedState.get<Boolean>("back")

        // The two IO loads run independently and neither waits for the other, so their completion
        // order is not fixed.
        // The products load as the rules say (fetchRules, PaywallLoader's rules mode); the user's
        // purchases are their record's licence fields (PaywallLoader's user mode).
        viewModelScope.launch(Dispatchers.IO) { fetchRules() }
        // Their results are written on Main like every other write of the state, so that no copy of
        // an older state overwrites another's (a purchase's result and the record it changed).
        viewModelScope.launch(Dispatchers.IO) { authHolder.userRecords().collect { withContext(Dispatchers.Main) { PaywallLoader(4, this@PaywallViewModel, it).run(this) } } }
        viewModelScope.launch {
            // This collect lasts as long as viewModelScope. The rules (the app's remote settings)
            // are read again before each new type is written to the state.
            subscriptionFlow.subscriptionType.collect { typ ->
                fetchRules()
                uiState.value = uiState.value.copy(subscriptionType = typ)
            }
        }
        // The back button is applied only when an entry point argument is present. A missing
        // "back" value keeps it hidden.
        entryPoint?.let {
            uiState.value = uiState.value.copy(
                showBackButton = back ?: false
            )
        }
    }

    fun onEvent(event: PaywallEvent) {
        when (event) {
            is OnSelectedProductIdChange -> uiState.value =
                uiState.value.copy(selectedProductId = event.productId)

            OnUserSelectionChange -> uiState.value =
                uiState.value.copy(isUserSelectedOption = false)

            is OnPurchaseStartedWithLoading -> {
                // The flag is cleared before the purchase starts so an earlier success does not
                // carry over into this attempt.
                uiState.value = uiState.value.copy(
                    isPurchaseSuccessful = false, productId = event.productId
                )

                viewModelScope.launch(Dispatchers.IO) {
                    purchase(event.activity)
                }
            }

            is OnSubscriptionTypeChanged -> {
                // The write is dispatched to Main, so it lands after onEvent returns rather than
                // synchronously.
                viewModelScope.launch(Dispatchers.Main) {
                    uiState.value = uiState.value.copy(subscriptionType = event.subscriptionType)
                }
            }

            is RestoreRequest -> {
                viewModelScope.launch {
                    PremiumAccessChecker.restorePurchases()
                }
            }

            PaywallEvent.OnBoostFlagTrigger -> uiState.value =
                uiState.value.copy(isBoostEnabled = true, showRestoreDialog = true)

            PaywallEvent.OnDialogFlagClosed -> uiState.value =
                uiState.value.copy(isBoostEnabled = false, boostOffer = null)

            PaywallEvent.OnDisplayHackPaywall -> uiState.value =
                uiState.value.copy(showHackPaywall = false)

            PaywallEvent.OnRestoreDialogClosed -> uiState.value = uiState.value.copy(showRestoreDialog = false)

            is OdxTutorialLinkEvent -> {
                uiState.value = uiState.value.copy(isPurchaseSuccessful = false)

                // The ODX tutorial link it opened is not in the tree.
            }
        }
    }

    // Satın alımı doğrular ve sonucu ana iş parçacığında duruma yansıtır
    suspend fun checkEntitlement(purchaseToken: String, productId: String) {

        val repo = authHolder
        // Only "oa_lifetime_access" is verified as a one-time in-app product. Every other type is
        // verified as a subscription.
        val result = if (productId == "oa_lifetime_access") {
            repo.verifyPurchaseInAppProduct(purchaseToken, productId, localizedContext)
        } else {
            repo.verifySubscription(purchaseToken, productId, localizedContext)
        }

        // Pending leaves the state untouched, so the previous flag value remains.
        when (result) {
            is ApiSuccess -> {
                // The user ID is set only when a user with a uid is already in state.
                uiState.value.user?.userId?.let { uid ->
                    AppEventsLogger.setUserID(uid)
                }
                withContext(Dispatchers.Main) {
                    uiState.value = uiState.value.copy(isPurchaseSuccessful = true)
                }
            }

            is ApiError -> withContext(Dispatchers.Main) {
                uiState.value = uiState.value.copy(isPurchaseSuccessful = false)
            }

            is ApiEmpty -> Unit
        }
    }

    /** rules/rules once, for PaywallLoader's rules mode (which loads the offerings when they say so). */
    suspend fun fetchRules() {
        val rules = authHolder.getRules().first()
        withContext(Dispatchers.Main) { PaywallLoader(3, this@PaywallViewModel, rules).run(viewModelScope) }
    }

    /** The store's offerings, for PaywallLoader's offerings mode. */
    suspend fun fetchOfferings() {
        val result = try {
            ApiSuccess(billingRepository.purchases.awaitOfferings().all.values.toList())
        } catch (e: PurchasesException) {
            ApiError(null, e.message)
        }
        PaywallLoader(2, this, result).run(viewModelScope)
    }

    /**
     * AuthFlowLoader's variant 1, moved: waits for the signed-in user's data, then starts the
     * purchase of the product asked for.
     */
    suspend fun purchase(activity: Activity) {
        val q = this
        val l = q.uiState
        if (FirebaseAuth.getInstance().currentUser == null) {
            // PaywallSignInTask (not in the tree): the paywall asks for a sign-in.
            withContext(Dispatchers.Main) { l.value = l.value.copy(isUserLogin = true) }
            return
        }
        var i = 0
        while (true) {
            if (l.value.user != null) break
            if (i >= 6) break
            delay(500L)
            i++
        }
        if (l.value.user == null) return
        val h = l.value.productId
        // TokenFetchTask(h, null, 1), not in the tree, ran here on Main before the purchase.
        // The lifetime product uses the one-time purchase flow; others use the subscription flow.
        // Each purchase result goes to onPurchaseResult on Main (FlowEmitter kind 15, moved).
        if (h == "oa_lifetime_access") {
            val b = q.productCatalog
            callbackFlow(AuthSignInFlow(b, activity, h, 0))
                .collect { withContext(Dispatchers.Main) { onPurchaseResult(it as LoadResult, h) } }
        } else {
            // The subscription flow's block also took the user's subscription type, which
            // AuthSignInFlow does not take.
            val b = q.productCatalog
            callbackFlow(AuthSignInFlow(b, activity, h, 1))
                .collect { withContext(Dispatchers.Main) { onPurchaseResult(it as LoadResult, h) } }
        }
    }

    /**
     * A purchase's result (SuspendActionCoroutine's last kind, moved): a paid purchase is verified
     * with the server, a failure shows its message.
     */
    fun onPurchaseResult(outcome: LoadResult, requestedProductId: String) {
        val action = this
        if (outcome is ApiSuccess) {
            val purchase = outcome.data as PurchaseResult?
            val purchaseToken = purchase?.storeTransaction?.purchaseToken ?: ""
            val productId = purchase?.storeTransaction?.productIds?.firstOrNull() ?: requestedProductId
            // PurchaseVerifyCoroutine (not in the tree) ran the verification.
            action.viewModelScope.launch(Dispatchers.IO) { checkEntitlement(purchaseToken, productId) }
        } else if (outcome is ApiError) {
            val error = outcome.message
            val state = action.uiState
            // A "cancelled" failure clears the error instead of showing one. Any other
            // failure with a null message shows "".
            if (error != "cancelled") {
                state.value = state.value.copy(error = error ?: "")
            } else {
                state.value = state.value.copy(error = "")
            }
        }
        // ApiEmpty: the purchase is still running.
    }


}
