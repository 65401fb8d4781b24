/*
 * Loads one partition's matches for a filter and merges what it finds into result lists that other
 * loaders share. The semaphore limits how many partitions load at once. The code opens the
 * partition's store, builds the filter query and counts its matches. If the count is not zero, it
 * registers the partition, starts producer, relay, worker and collector coroutines, waits for all
 * of them, then merges and reports under a lock. The finally block releases the query, channels,
 * store and partition on every path.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.yield
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.ceil

class PartitionLoader(
    private val semaphore: Semaphore,
    private val environment: FilterRepository,
    private val partitionKey: String,
    private val filter: FilterModel,
    private val startedCounter: AtomicInteger,
    private val partitionInfo: PartitionInfo,
    private val totalCount: AtomicInteger,
    private val results: MutableList<PartitionEntry>,
    private val exceptionHandler: PartitionCallbacks,
    private val pendingList: MutableList<Any?>,
    private val matchCounter: AtomicInteger,
    private val limit: Long?
) {
    /**
     * Suspends until a semaphore permit is free, and holds it until the cleanup in finally has
     * finished.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        semaphore.withPermit {
            val matchIdChannel = Channel<Any?>()
            val oddsChannel = Channel<Any?>()
            val combinedResultsChannel = Channel<Any?>()
            val profitabilityMap = ConcurrentHashMap<String, Int>()

            val boxStore = BoxStoreFactory.openStore(environment.storeFactory as BoxStoreFactory, partitionKey, 6)
            val matchBox = boxStore.p(MatchBoxEntity::class.java)

            val matchQuery = MatchBoxHelper.buildQuery(matchBox, filter, partitionKey, environment.context as Context)
            var queryCt = 0

            try {
                // The match count decides the path: zero only reports progress, and any other
                // count registers the partition and runs the pipeline.
                queryCt = matchQuery.count().toInt()

                // Counts every partition whose query was counted without error, including those
                // with no matches.
                startedCounter.incrementAndGet()

                if (queryCt != 0) {

                    // Other loaders share results, so the add and the counter increment happen
                    // together under its lock. If no partition has this key, first throws and the
                    // catch below logs the error.
                    synchronized(results) {
                        val target = (environment.storeFactory as BoxStoreFactory).partitions().first { it.key == partitionKey }
                        results.add(target)
                        matchCounter.incrementAndGet()
                    }

                    val partitionCount = queryCt

                    val processedtems = AtomicInteger(0)
                    val total = partitionCount

                    // With 250 matches and a page size of 100, this gives ceil(2.5) = 3.
                    val chunkSize = ceil(total.toDouble() / (environment.config as LoaderConfig).pageSize).toInt()

                    // Every job is launched in the caller's scope with the shared exception
                    // handler, so the jobs run alongside this function until they are joined.
                    val producerJob = scope.launch(exceptionHandler + Dispatchers.IO) {
                    }

                    val relayJob = scope.launch(exceptionHandler + Dispatchers.Default) {
                    }

                    val workerCount = (environment.config as LoaderConfig).workerCount
                    val workerJobs = ArrayList<Job>(workerCount)
                    repeat(workerCount) {
                        workerJobs.add(scope.launch(exceptionHandler + Dispatchers.Default) {
                        })
                    }

                    val collectorJob = scope.launch(exceptionHandler + Dispatchers.Default) {
                    }

                    // Merging waits until every job has completed, so it only sees finished
                    // output.
                    listOf(producerJob, relayJob, collectorJob).forEach { it.join() }
                    workerJobs.forEach { it.join() }

                    // The lock on pendingList covers the append, the merge into results and the
                    // progress report, so no other loader can interleave with them.
                    synchronized(pendingList) {
                        pendingList.add(environment.buildResult(profitabilityMap))
                        FilterRepository.mergeResults(pendingList, results)
                        partitionInfo(
                            partitionKey,
                            processedtems.get(),
                            total,
                            totalCount.get()
                        )
                    }
                    profitabilityMap.clear()
                    matchBox.a()
                    yield()

                } else {

                    // A partition with no matches still reports 0 of 0, so progress tracking
                    // includes it.
                    partitionInfo(
                        partitionKey,
                        0,
                        0,
                        totalCount.get()
                    )
                }
            } catch (e: Exception) {
                // The error is logged and not rethrown, so callers continue after a partition
                // fails.
                Log.e("MemoryAnalysis", "Error processing partition $partitionKey", e)
            } finally {
                // Cleanup runs whether the count was zero, the pipeline finished or an exception
                // was caught.
                matchQuery.close()
                matchIdChannel.close()
                oddsChannel.close()
                combinedResultsChannel.close()
                (environment.storeFactory as BoxStoreFactory).closeStore(partitionKey)
                MatchBoxHelper.releasePartition(partitionKey)
                System.runFinalization()
            }
        }
    }

}
