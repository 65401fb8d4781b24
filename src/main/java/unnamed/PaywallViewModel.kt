package unnamed

import android.content.Context
import android.content.res.Configuration
import com.facebook.appevents.AppEventsLogger
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the paywall UI state. Product and purchase loading start at construction, and verification
 * results are mapped onto isPurchaseSuccessful.
 */
class PaywallViewModel(
    private val repository: MatchRepository,
    serviceHolder: ServiceHolder,
    private val billingRepository: BillingRepository,
    private val preferencesStore: PreferencesStore,
    private val purchaseRepository: FileValidator,
    private val productCatalog: ProductCatalog,
    private val navigator: WarmUpUseCase,
    private val authHolder: ServiceHolder,
    private val analytics: AnalyticsTracker,
    private val subscriptionFlow: SubscriptionFlow,
    savedState: SavedArguments,
    context: Context
) : ViewModelBase() {

    val uiState = observableStateOf(ExitOfferState())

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
        viewModelScope.launch(Dispatchers.IO) { billingRepository.loadDynamicProducts() }
        viewModelScope.launch(Dispatchers.IO) { purchaseRepository.getPurchases() }
        viewModelScope.launch {
            // This collect lasts as long as viewModelScope. remoteConfigLoader runs before each
            // new type is written to the state.
            subscriptionFlow.subscriptionType.collect { typ ->
                subscriptionFlow.remoteConfigLoader()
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
                    isPurchaseSuccessful = false
                )

                viewModelScope.launch(Dispatchers.IO) {
                    purchaseRepository.onPurchaseButtonClicked(event.activity,event.productId)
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
                    purchaseRepository.restorePurchase(event.activity)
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

                viewModelScope.launch(Dispatchers.IO) {
                    purchaseRepository.onOdxTutorialLinkClicked(event.activity)
                }
            }
        }
    }

    // Satın alımı doğrular ve sonucu ana iş parçacığında duruma yansıtır
    suspend fun checkEntitlement(productId: String, subscriptionType: String) {

        // The cast throws ClassCastException if authHolder holds anything other than an
        // AuthRepository.
        val repo = authHolder.value as AuthRepository
        // Only "oa_lifetime_access" is verified as a one-time in-app product. Every other type is
        // verified as a subscription.
        val result = if (subscriptionType == "oa_lifetime_access") {
            repo.verifyPurchaseInAppProduct(productId, subscriptionType, localizedContext)
        } else {
            repo.verifySubscription(productId, subscriptionType, localizedContext)
        }

        // Pending leaves the state untouched, so the previous flag value remains.
        when (result) {
            is VerificationResult.Success -> {
                // The user ID is set only when a user with a uid is already in state.
                uiState.value.user?.uid?.let { uid ->
                    AppEventsLogger.setUserID(uid)
                }
                withContext(Dispatchers.Main) {
                    uiState.value = uiState.value.copy(isPurchaseSuccessful = true)
                }
            }

            is VerificationResult.Error -> withContext(Dispatchers.Main) {
                uiState.value = uiState.value.copy(isPurchaseSuccessful = false)
            }

            is VerificationResult.Pending -> Unit
        }
    }


}
