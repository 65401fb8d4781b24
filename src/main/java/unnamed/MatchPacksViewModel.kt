package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Environment
import android.os.StatFs
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.R
import com.facebook.appevents.AppEventsLogger
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MatchPacksViewModel(
    private val dataRepository: MatchRepository,
    private val sessionStore: SessionStore,
    private val networkProvider: ApiProvider,
    private val resourceProvider: ResourceProvider,
    private val purchaseHandler: PurchaseHandler,
    private val downloadController: DownloadController,
    private val productApiProvider: ApiProvider,
    private val billingService: BillingService,
    private val analyticsTracker: AnalyticsTracker,
    private val historicalRepository: HistoricalRepository,
    private val paymentRepository: PaymentRepository,
    savedStateHandle: SavedStateHandle,
    context: Context
) : ViewModelBase() {

    // Context localized to the language saved in preferences ("system" means the device language)
    private val appContext: Context = run {
        // A missing "has_languages" entry reads as "system", so the device language is used until
        // a language is saved.
        val savedLanguage = context.getSharedPreferences("languages_pref", Context.MODE_PRIVATE)
            .getString("has_languages", "system")
        val language = if (savedLanguage == "system" || savedLanguage == null) {
            Locale.getDefault().language
        } else {
            savedLanguage
        }
        val locale = Locale(language)
        // Locale.setDefault changes the default for the whole process, so later locale-dependent
        // formatting also uses this language, not only strings read through appContext.
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        // createConfigurationContext returns a new Context and leaves the passed one unchanged, so
        // only strings read through appContext use the chosen locale.
        context.createConfigurationContext(configuration)
    }

    /**
     * The arguments are positional, so their order must follow the MatchPacksState constructor
     * exactly.
     */
    val uiState = mutableStateOf(
        MatchPacksState(
            null, null, "", "", emptyList(), "market", "match_packs", "", "Historical",
            false, false, true, false, true, false, emptyList(), true, 0L, 0L,
            MatchFilterState(false, false), emptyMap(), 0f, false, "", false, false
        )
    )

    /**
     * The saved actionType is copied into state before loadInitialData starts, so the load begins
     * with it already set.
     */
    init {
        // Saved state'den actionType güncelle
        savedStateHandle.get<String>("actionType")?.let { actionType ->
            uiState.value = uiState.value.copy(
                actionType = actionType
            )
        }

        viewModelScope.launch(Dispatchers.IO) {

        }

        loadInitialData()

        viewModelScope.launch(Dispatchers.IO) {

        }

        viewModelScope.launch {

        }
    }

    fun loadInitialData() {
        viewModelScope.launch(Dispatchers.IO) {

        }
    }

    fun onEvent(event: ContextSwitcher) {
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
                // This reads the state before the event's product is applied, so the product
                // already held in state decides whether the space check runs.
                if (uiState.value.productType.contains("Historical") ||
                    uiState.value.productId.contains("historical")) {
                    val requiredSpace = RequiredSpaceMap.sizes[event.productId]
                    // A product id missing from RequiredSpaceMap needs 0 bytes, so hasEnoughSpace
                    // is always true for it.
                    val requiredSpaceLong = requiredSpace ?: 0L
                    // Free bytes on the data partition
                    val statFs = StatFs(Environment.getDataDirectory().path)
                    // Example: 4096-byte blocks × 1,000,000 available blocks = 4,096,000,000 bytes
                    // free.
                    val availableSpaceLong = statFs.blockSizeLong * statFs.availableBlocksLong

                    uiState.value = uiState.value.copy(
                        productId = event.productId,
                        productType = event.productType,
                        hasEnoughSpace = availableSpaceLong >= requiredSpaceLong,
                        requiredSpace = requiredSpaceLong,
                        availableSpace = availableSpaceLong
                    )
                } else {
                    // Without the check, requiredSpace and availableSpace keep whatever values
                    // they held before.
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
                viewModelScope.launch(Dispatchers.Main) {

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
            else -> throw NoWhenBranchMatchedException()
        }
    }


    suspend fun redeemPromoCode(promoCode: String) {
        val context = appContext

        // Check connectivity
        if (!uiState.value.isConnected) {
            // Returning here happens before isLoading is set, so no loading state is shown when
            // offline.
            uiState.value = uiState.value.copy(
                errorMessage = context.getString(R.string.no_internet_connection)
            )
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
            is ApiResult.Success -> {
                val purchaseInfo = result.data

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

                // The promo dialog closes only after the pending purchase has been written.
                uiState.value = uiState.value.copy(
                    isPromoDialogVisible = false
                )

            }

            is ApiResult.Error -> {
                // The server message is treated as a string resource name, with
                // "promo_code_invalid" as the fallback key.
                val errorMessage = result.message ?: "promo_code_invalid"

                // Resource'dan mesajı al
                val localizedError = try {
                    // getIdentifier returns 0 when no string has this name, and the raw message is
                    // then shown as is.
                    val resId = context.resources.getIdentifier(
                        errorMessage,
                        "string",
                        context.packageName
                    )
                    if (resId != 0) context.getString(resId) else errorMessage
                } catch (e: Exception) {
                    errorMessage
                }

                uiState.value = uiState.value.copy(
                    isLoading = false,
                    errorMessage = localizedError
                )
            }

            is ApiResult.Empty -> {
            }
        }
    }

    /**
     * Stores the pending product with download_status "STARTED" plus its payment code. Any
     * exception is swallowed, so the caller always continues.
     */
    fun savePendingPurchase(productId: String, paymentCode: String) {
        val context = appContext
        try {
            // Product ID'yi kaydet
            context.getSharedPreferences("historical_matches_prefs", Context.MODE_PRIVATE)
                .edit {
                    putString("pending_product_id", productId)
                    putString("download_status", "STARTED")
                }

            // Payment code'u da kaydet
            context.getSharedPreferences("historical_matches_prefs", Context.MODE_PRIVATE)
                .edit {
                    // The second edit on the same file applies separately, so the product id and
                    // the payment code are saved in two steps.
                    putString("payment_code", paymentCode)
                }

            ToastUtils.show(context, productId, false)
        } catch (e: Exception) {
        }
    }

    suspend fun verifyPurchase(paymentCode: String, paymentStatus: String, app: String) {
        val context = appContext
        // The cast throws ClassCastException if productApiProvider.api is not a PurchaseApi.
        val result = (productApiProvider.api as PurchaseApi).verifyPurchaseInAppProduct(
            paymentCode = paymentCode,
            paymentStatus = paymentStatus,
            app = context,)
        when (result) {
            is ApiResult.Success -> {
                // The Facebook user id is set only when a user with a uid is present.
                uiState.value.user?.uid?.let { uid ->
                    AppEventsLogger.setUserID(uid)
                }

                withContext(Dispatchers.Main) {

                }

            }
            is ApiResult.Error -> {
                withContext(Dispatchers.Main) {

                }
            }
            is ApiResult.Empty -> {
                // Empty result - no action needed
            }
        }
    }

}
