package unnamed

import android.content.Context
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Odd
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Provider

class ProviderSaveAction(
    val submittingFlag: MutableFlag<Boolean>,
    val context: Context,
    val oddStates: Map<String, MutableFlag<NameState>>,
    val providerKeys: List<ByteArrayPair>,
    val market: Market,
    val matchState: ReadState<MatchDetailState>,
    val matchStore: MatchChannel,
    val selectedProviders: ProviderFlags,
    val dialogVisible: MutableFlag<Boolean>,
    val providerName: MutableFlag<NameState>,
    val selectedProvider: MutableFlag<Provider?>,
    val marketTitle: MutableFlag<NameState>,
    val marketEnabled: MutableFlag<Boolean?>,
    val providerInput: MutableFlag<String>
) : FloatSupplier {
    /**
     * The first call only arms submittingFlag and returns. Validation and saving happen on a later
     * call while the flag is still true.
     */
    override fun invoke(): Any {
        if (!submittingFlag.value) {
            submittingFlag.value = true
            return Unit
        }
        if (providerName.value.content.text.length == 0) {
            ToastUtils2.showToast(
                context,
                R.string.please_enter_provider_name,
                context,
                0
            )
            return Unit
        }
        // Every odd field must be filled. One blank field blocks the whole save.
        if (oddStates.values.any { it.value.content.text.length == 0 }) {
            ToastUtils2.showToast(
                context,
                R.string.please_enter_all_odds,
                context,
                0
            )
            return Unit
        }
        // Odds follow providerKeys order. A key with no field gets an empty value, and a key with
        // no selection entry counts as unselected.
        val providersList = providerKeys.map { pair ->
            val oddName = pair.first as String
            val oddValue = oddStates[oddName]?.value?.content?.text ?: ""
            val selected = selectedProviders.get(oddName) as Boolean? ?: false
            Odd(oddName, oddValue, selected)
        }
        val newProvider = Provider(providerName.value.content.text, providersList)
        val existingProviders = market.providers
        val providers = if (existingProviders != null) {
            ArrayList(existingProviders)
        } else {
            ArrayList<Provider>()
        }

        val existing = selectedProvider.value
        // The provider being edited is matched by name. If it is not found, or nothing is
        // selected, the new provider is appended.
        val index = if (existing != null) {
            providers.indexOfFirst { it.providerName == existing.providerName }
        } else {
            -1
        }

        if (index != -1) {
            providers[index] = newProvider
        } else {
            providers.add(newProvider)
        }

        val match = matchState.value.match
        val updatedMarkets = match?.markets?.map {
            // Only the market with the same marketName gets the new title, provider list and
            // enabled flag. Other markets pass through unchanged.
            if (it.marketName == market.marketName) {
                it.copy(it.marketName, marketTitle.value.content.text, providers, marketEnabled.value)
            } else {
                it
            }
        }
        val updatedMatch = matchState.value.match!!.copy(markets = updatedMarkets)
        matchStore.dispatch(UpdateMatch(updatedMatch))
        // The form is reset only after the update has been dispatched, so a failed validation
        // keeps the user's input.
        providerName.value = NameState("", 0L, 6)
        providerInput.value = ""
        for (field in oddStates.values) {
            field.value = NameState("", 0L, 6)
        }
        selectedProviders.clear()
        selectedProvider.value = null
        submittingFlag.value = false
        dialogVisible.value = false
        return Unit
    }
}
