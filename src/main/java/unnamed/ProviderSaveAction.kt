/*
 * Saves one provider's odds into a market of the match being edited, then resets the dialog's form
 * state. A call with submittingFlag off only turns the flag on and returns. A call with the flag
 * on checks that the provider name and every odd field are non-empty, and shows a toast if not. It
 * builds a Provider from providerKeys, replaces the selected provider of the same name or appends
 * the new one, and updates the market with the matching name. The updated match goes to matchStore
 * as UpdateMatch, and then inputs, selections, the flag and the dialog are cleared.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.input.TextFieldValue
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Odd
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Provider

class ProviderSaveAction(
    val submittingFlag: MutableState<Boolean>,
    val context: Context,
    val oddStates: Map<String, MutableState<TextFieldValue>>,
    val providerKeys: List<Pair<String, String>>,
    val market: Market,
    val matchState: State<MatchEditState>,
    val matchStore: MatchChannel,
    val selectedProviders: SnapshotStateMap<String, Boolean>,
    val dialogVisible: MutableState<Boolean>,
    val providerName: MutableState<TextFieldValue>,
    val selectedProvider: MutableState<Provider?>,
    val marketTitle: MutableState<TextFieldValue>,
    val marketEnabled: MutableState<Boolean?>,
    val providerInput: MutableState<String>
) : () -> Any {
    override fun invoke(): Any {
        if (!submittingFlag.value) {
            submittingFlag.value = true
            return Unit
        }
        if (providerName.value.text.length == 0) {
            ToastUtils.show(
                context,
                R.string.please_enter_provider_name,
                context,
                0
            )
            return Unit
        }
        if (oddStates.values.any { it.value.text.length == 0 }) {
            ToastUtils.show(
                context,
                R.string.please_enter_all_odds,
                context,
                0
            )
            return Unit
        }
        val providersList = providerKeys.map { pair ->
            val oddName = pair.first as String
            // A key with no odd field gives an empty value, and a key with no selection gives
            // false.
            val oddValue = oddStates[oddName]?.value?.text ?: ""
            val selected = selectedProviders.get(oddName) as Boolean? ?: false
            Odd(oddName, oddValue, selected)
        }
        val newProvider = Provider(providerName.value.text, providersList)
        val existingProviders = market.providers
        val providers = if (existingProviders != null) {
            ArrayList(existingProviders)
        } else {
            ArrayList<Provider>()
        }

        val existing = selectedProvider.value
        val index = if (existing != null) {
            // Matching is by providerName; -1 means no provider is selected or none has that name,
            // so the new one is appended.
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
            if (it.marketName == market.marketName) {
                // Only the market with the same marketName changes; a null marketEnabled keeps
                // that market's current isLive.
                it.copy(it.marketName, marketTitle.value.text, providers, marketEnabled.value ?: it.isLive)
            } else {
                it
            }
        }
        // If the state holds no match, the !! throws before any event is sent or any field is
        // reset; a match whose markets are null is copied with null markets.
        val updatedMatch = matchState.value.match!!.copy(markets = updatedMarkets)
        matchStore.handleEvent(UpdateMatch(updatedMatch))
        providerName.value = TextFieldValue("")
        providerInput.value = ""
        for (field in oddStates.values) {
            field.value = TextFieldValue("")
        }
        selectedProviders.clear()
        selectedProvider.value = null
        // The flag goes back to false, so the next invoke only turns it on again.
        submittingFlag.value = false
        dialogVisible.value = false
        return Unit
    }
}
