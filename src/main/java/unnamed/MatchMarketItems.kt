package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.match_details.views.MarketBlock

/** The order of [MatchMarketsList]'s markets: by name. */
object MarketComparator : Comparator<Market> by compareBy<Market, String?>(nullsLast(), { it.marketName })

/**
 * [MatchMarketsList]'s rows: the live/pre-match choice when the match has both ([viewState] true
 * shows the live markets), then each market with its providers' odds; a tapped odd goes to the
 * filter of [viewModel].
 */
fun LazyListScope.matchMarketItems(
    markets: List<Market>,
    host: Context,
    hasMixedData: Boolean,
    viewState: MutableState<Boolean>,
    viewModel: MatchAnalysisViewModel,
) {
    if (hasMixedData) item {
        Row {
            FilterChip(viewState.value, { viewState.value = true }, { Text(host.getString(R.string.live)) })
            FilterChip(!viewState.value, { viewState.value = false }, { Text(host.getString(R.string.pre_match)) })
        }
    }
    items(markets) { market -> MarketBlock(market, viewModel) }
}
