/*
 * Applies one API result to the paywall view model's UI state, with mode choosing the branch. A
 * successful user load starts fetching rules on the IO dispatcher. Rules that enable the
 * RevenueCat paywall start fetching offerings, and offerings become the product list and
 * exit-offer price, so the modes form a chain of loads. Error branches stop loading or clear the
 * failed field, and they store the message, which defaults to "Error".
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.features_am.domain.models.billing.ProductDetail
import com.veldelix.analizmakinesi.features_am.domain.models.billing.ProductType
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import com.revenuecat.purchases.Offering
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaywallLoader(
    private val mode: Byte,
    private val viewModel: PaywallViewModel,
    private val result: ApiResult
) {
    suspend fun run(scope: CoroutineScope) {
        val ui = viewModel.uiState
        when (mode.toInt()) {
            // Modes 0 and 1 require an ApiError result, and any other type makes the cast throw;
            // mode 1 also sets isUserLogin.
            0 -> ui.value =
                ui.value.copy(isLoading = false, error = (result as ApiError).message ?: "Error")
            1 -> ui.value =
                ui.value.copy(isLoading = false, error = (result as ApiError).message ?: "Error",
                    isUserLogin = true)
            2 -> when (result) {
                is ApiSuccess -> {
                    val offerings = result.data as List<Offering>?
                    val products = offerings?.flatMap { offering ->
                        offering.availablePackages.map { pkg ->
                            val sp = pkg.product
                            // Newlines in the store description become spaces before trimming, so
                            // a two-line description shows as one line.
                            ProductDetail(sp.id, pkg.identifier, sp.name,
                                sp.description.replace("\n", " ").trim(),
                                sp.price.formatted, sp.price.currencyCode, sp.name, when {
                                    // The first matching substring decides the type, so an
                                    // identifier containing both "AI" and "Pro" becomes
                                    // AI_CREDITS, and one matching none is CONSUMABLE.
                                    pkg.identifier.contains("Historical") -> ProductType.MATCHES
                                    pkg.identifier.contains("AI") -> ProductType.AI_CREDITS
                                    pkg.identifier.contains("Freemium") -> ProductType.NON_CONSUMABLE
                                    pkg.identifier.contains("Pro") -> ProductType.SUBSCRIPTION
                                    else -> ProductType.CONSUMABLE
                                }, sp.price.amountMicros)
                        }
                    } ?: emptyList()
                    // The exit price comes from the "exit_intro_offering" offering, then its
                    // package whose product id contains "oa_weekly", then that product's option
                    // whose id contains "exit-intro". The first pricing phase's formatted price is
                    // used, and any missing step gives an empty string.
                    val exitPackage = offerings?.find { it.identifier == "exit_intro_offering" }
                        ?.availablePackages?.find { it.product.id.contains("oa_weekly") }
                    val primaryPrice = exitPackage?.product?.subscriptionOptions
                        ?.find { it.id.contains("exit-intro") }
                        ?.pricingPhases?.firstOrNull()?.price?.formatted ?: ""
                    viewModel.uiState.value =
                        viewModel.uiState.value.copy(products = products, isLoading = false,
                            refreshedStorePrice = primaryPrice)
                }
                is ApiError -> viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
                is ApiEmpty -> viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = true)
            }
            3 -> when (result) {
                is ApiSuccess -> {
                    ui.value = ui.value.copy(
                        rules = result.data as AppRules?
                    )
                    // A missing rules object or flag counts as false, so offerings are fetched
                    // only when the rules enable the paywall.
                    val prod = (result.data as AppRules?)?.useRevenueCatPaywall ?: false
                    if (prod) {
                        viewModel.viewModelScope.launch { viewModel.fetchOfferings() }
                    }
                }
                is ApiError -> ui.value = ui.value.copy(rules = null, error = result.message ?: "Error")
                is ApiEmpty -> Unit
            }
            else -> when (result) {
                is ApiSuccess -> {
                    ui.value = ui.value.copy(user = result.data as User?)
                    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.fetchRules() }
                }
                is ApiError -> ui.value = ui.value.copy(user = null, error = result.message ?: "Error")
                is ApiEmpty -> Unit
            }
        }
    }
}
