/*
 * Runs a suspend refresh on one of two view models, chosen by mode.
 */
package unnamed

import androidx.lifecycle.ViewModel

class RefreshStatsJob(
    val owner: ViewModel,
    val forceRefresh: Boolean,
    val includeLarge: Boolean,
    val categories: Set<*>,
    val mode: Byte
) {
    suspend fun run() {
        // Mode 0 requires a MatchListViewModel and any other mode requires a ProductFeedViewModel.
        // A mismatched owner throws ClassCastException.
        if (mode.toInt() == 0) {
            @Suppress("UNCHECKED_CAST")
            (owner as MatchListViewModel).refreshMatchList(forceRefresh, includeLarge, categories as MutableSet<Any?>)
        } else {
            @Suppress("UNCHECKED_CAST")
            (owner as ProductFeedViewModel).refreshProductFeed(forceRefresh, includeLarge, categories as MutableSet<String>)
        }
    }
}
