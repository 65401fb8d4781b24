// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.data.service.HistoricalMatchSyncService
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchesMetadataPreferences
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/**
 * Handles one ApiResult page of a match sync. An ApiError throws with its message, or with a
 * localized fallback if the message is null. An ApiEmpty result, or a success with null data, ends
 * at once. A success saves the page's matches, updates the shared counters and stored progress,
 * and on the last page calls finishSync.
 */
class HistoricalMatchCollector(val service: HistoricalMatchSyncService, val progressFlag: Ref.BooleanRef, val metadataKey: String, val fetchAll: Boolean, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<ApiResult<*>, Continuation<Any?>, Any?> {
    /**
     * These fields carry values across the saveMatches suspension. hasNextPage holds the fetchAll
     * value later passed to finishSync.
     */
    var hasNextPage: Boolean = false
    var page: Any? = null
    var response: Any? = null
    var sessionKey: String? = null
    /**
     * 0 means a fresh run, 1 means resumed after saveMatches, and 2 means resumed after
     * finishSync. Any other value throws.
     */
    var state: Byte = 0
    var syncService: HistoricalMatchSyncService? = null

    /**
     * The ApiResult passed to invoke becomes response, and state starts at 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val collector = HistoricalMatchCollector(service, progressFlag, metadataKey, fetchAll, completion as Continuation<Any?>)
        collector.response = value
        return collector
    }

    override fun invoke(p1: ApiResult<*>, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as HistoricalMatchCollector).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        // On a resume response has already been cleared, so current is only used on the state 0
        // path.
        val current = response as ApiResult<*>?
        val pageData: PageData
        val key: String
        val syncer: HistoricalMatchSyncService
        val fetchAllPages: Boolean
        if (state.toInt() != 0) {
            if (state.toInt() != 1) {
                if (state.toInt() == 2) {
                    result.getOrThrow()
                    return Unit
                }
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            fetchAllPages = hasNextPage
            pageData = page as PageData
            key = sessionKey!!
            syncer = syncService!!
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val isSuccess = current is ApiSuccess<*>
            syncer = service
            if (!isSuccess) {
                if (current is ApiError) {
                    var message = current.message
                    if (message == null) {
                        message = syncer.getString(R.string.error_unknown)
                    }
                    throw Exception(message)
                }
                if (current is ApiEmpty) {
                    return Unit
                }
                throw NoWhenBranchMatchedException()
            }
            // A success with null data returns before any counter or stored progress is touched.
            pageData = (current as ApiSuccess<*>).data as PageData? ?: return Unit
            val totalPages = pageData.totalPages
            val flag = progressFlag
            key = metadataKey
            // progressFlag is shared across pages. The first page that finds it true records the
            // totals and initializes stored progress, then clears it so later pages skip this
            // step. For example, totalPages 5 on that page sets syncer.totalPages to 5.
            if (flag.element) {
                syncer.totalPages.set(totalPages)
                MatchesMetadataPreferences.initializeDownloadProgress(key, totalPages)
                flag.element = false
            }
            val matches = pageData.matches
            // response is cleared and the other values are saved before the possible suspension,
            // so the resume path reads only the fields.
            response = null
            syncService = syncer
            sessionKey = key
            page = pageData
            fetchAllPages = fetchAll
            hasNextPage = fetchAllPages
            state = 1
            if ((suspend { syncer.saveMatches(matches) }).startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
        }
        val matchCount: AtomicInteger = syncer.downloadedMatchCount
        val pageCounter: AtomicInteger = syncer.processedPages
        // The match counter is shared, so counts add up across pages. A total of 40 plus a page of
        // 20 matches stores 60.
        val addAndGet = matchCount.addAndGet(pageData.matches.size)
        MatchesMetadataPreferences.updateTotalMatchCount(addAndGet)
        // processedPages advances only while the next value is within totalPages. With 5 total
        // pages and 5 processed, 6 is not stored, so the counter never passes the total.
        val nextPage = pageCounter.get() + 1
        if (nextPage <= syncer.totalPages.get()) {
            pageCounter.set(nextPage)
        }
        MatchesMetadataPreferences.updateDownloadProgress(pageData.page, key, pageData.totalPages)
        // Only the last page calls finishSync. State 2 makes a resume after it simply return.
        if (pageData.isLastPage) {
            response = null
            syncService = null
            sessionKey = null
            page = null
            state = 2
            if ((suspend { syncer.finishSync(fetchAllPages) }).startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
        }
        return Unit
    }
}
