package unnamed

import android.content.Context
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.data.service.MatchSyncService
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.QueryType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Coroutine bodies selected by [variant]: paginated loading for [AnalysisViewModel] (0) and
 * [AnalysisViewModel2] (2) and a [MatchSyncService] run (else). Variant 1, the result flow of
 * EmailChannel, is EmailChannel.checkPhoneNumber; variants 0 and 2 are OddsAnalysisViewModel's pagedQuery
 * and partitionQuery.
 */
internal class PagedQueryWorker(
    private val owner: Any?,
    private val refresh: Boolean,
    private val variant: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant.toInt()) {
            // Variant 0, the filter analysis's first page, is OddsAnalysisViewModel.pagedQuery.
            // Variant 2, the filter analysis's partition paging, is OddsAnalysisViewModel.partitionQuery.
            else -> {
                val targetService = owner as MatchSyncService
                try {
                    val ctx = targetService.applicationContext
                    val matchIds = targetService.matchIds
                    // toList passes a separate list, so later changes to matchIds do not reach the
                    // enqueued work.
                    enqueueMatchSync(ctx, matchIds.toList(), targetService.syncOptions, refresh, 2)
                    targetService.onSyncStarted()
                    // The service stays up for 2 s after the sync starts, then stops.
                    delay(2000L)
                    targetService.stopSync()
                } catch (e: Exception) {
                    // Ignorable errors stop the sync silently; other errors are shown for 2 s
                    // first.
                    if (!MatchSyncService.isIgnorableError(e.message)) {
                        val msg = e.message ?: targetService.getString(R.string.error_unknown)
                        targetService.showErrorNotification(msg)
                        delay(2000L)
                    }
                    // stopSync runs on both the success and the failure path.
                    targetService.stopSync()
                }
            }
        }
    }
}
