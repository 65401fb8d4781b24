package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext as LocalMarketsHost
import androidx.compose.ui.unit.dp
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.rememberLocalizationManager

/**
 * The match's known markets, live or pre-match, each with its providers' odds. The hand-driven
 * caller's other arguments (its state, tracking switch and coroutine scope, and three taps that set
 * its dialog flags through FlagCallback and FlagSuspendCallback, none in the tree) are not passed:
 * a tapped odd goes to [viewModel]'s filter.
 */
@Composable
fun MatchMarketsList(
    match: Match,
    viewModel: MatchAnalysisViewModel,
) {
    val host = LocalMarketsHost.current

    val (localizationManager, languageState) = rememberLocalizationManager()
    // Keyed on languageState so the localized market list is rebuilt only when the language
    // changes.
    val localizedMarkets = remember(languageState) {
        localizationManager.getLocalizedMarkets(languageState)
    }

    // A null market list counts as having no live markets; recomputed only when match.markets
    // changes.
    val hasLive = remember(match.markets) {
        match.markets?.any { it.isLive } ?: false
    }
    val hasNonLive = remember(match.markets) {
        match.markets?.any { !it.isLive } ?: false
    }
    val hasMixedData = remember(hasLive, hasNonLive) {
        hasLive && hasNonLive
    }

    // Initially shows live markets when there are both live and non-live ones
    val viewState = remember(hasLive, hasNonLive) {
        // Keyed on which kinds of market exist: the choice is remade only when that changes, so
        // other market updates never reset the toggle.
        mutableStateOf(if (hasMixedData) true else hasLive)
    }

    // Recomputed on every recomposition. Keeps a market only if its name matches some localized
    // entry's first element and its live flag matches the toggle; null markets yield an empty
    // list.
    val aggregatedMarkets = match.markets?.filter { market ->
        if (viewState.value) {
            localizedMarkets.any { localized ->
                localized.first == market.marketName && market.isLive
            }
        } else {
            localizedMarkets.any { localized ->
                localized.first == market.marketName && !market.isLive
            }
        }
    }?.map { market ->
        market.copy(
            providers = market.providers?.filter {
                if (viewState.value) market.isLive else !market.isLive
            }
        )
    }?.sortedWith(MarketComparator) ?: emptyList()

    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Bounded: the details scroll as a whole.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().heightIn(max = 640.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            matchMarketItems(
                aggregatedMarkets,
                host,
                hasMixedData,
                viewState,
                viewModel
            )
        }
    }
}
