/*
 * Streams the matches that pass a filter, read from per-league stores into a producer channel, and
 * stops once an optional total limit is reached. Leagues are handled one after another inside a
 * semaphore permit. For each league the store is opened and the query counted. An IO coroutine
 * then reads pages, a Default coroutine forwards them, and the calling coroutine trims each page
 * to the remaining budget and sends a growing snapshot. Atomic counters and a synchronized list
 * carry totals across leagues. The scope receives ApiEmpty first, then snapshots flagged false,
 * then one batch flagged true, or an ApiError.
 */
package unnamed

import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import io.objectbox.BoxStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

class FilterMatchesProducer(
    private val repository: MatchRepository2,
    private val filter: FilterModel,
    private val maxCount: Int?,
    private val progressListener: (ProgressState) -> Unit,
) {

    /**
     * Runs inside a producer scope, so every send suspends until the downstream collector takes
     * the value.
     */
    suspend fun ProducerScope<ApiResult>.produceMatches() {
        send(ApiEmpty())
        try {
            // Only keys the store manager reports as available are searched, and their count is
            // the denominator of every progress update.
            val leaguesInSearch = repository.storeManager.availableKeys(repository.leagueKeysFor(filter))
            // A null maximum count means no limit.
            val maxCount = this@FilterMatchesProducer.maxCount ?: Int.MAX_VALUE
            // Guarded together with totalFetched below, so each snapshot's size matches the
            // counter.
            val collectedMatches = Collections.synchronizedList(mutableListOf<MatchBoxEntity>())
            val totalFetched = AtomicInteger(0)
            val processedCount = AtomicInteger(0)
            val semaphore = Semaphore(3)
            // A league with 250 matches is read at offsets 0, 100 and 200, and the last page holds
            // 50.
            val pageSize = 100

            for (leagueKey in leaguesInSearch) {
                if (totalFetched.get() >= maxCount) break
                semaphore.withPermit {
                    var boxStore: BoxStore? = null

                    // With rendezvous channels, the reader fetches its next page only after the
                    // previous one has been handed on.
                    val pairsChannel = Channel<List<MatchBoxEntity>>(Channel.RENDEZVOUS)
                    val resultsChannel = Channel<List<MatchBoxEntity>>(Channel.RENDEZVOUS)
                    var leagueFetched = 0

                    try {
                        boxStore = openStore(repository.storeManager, leagueKey, 6)
                        val matchBox = boxStore.boxFor(MatchBoxEntity::class.java)
                        val query = buildMatchQuery(matchBox, filter, leagueKey, repository.context)
                        val matchCount = query.count().toInt()

                        // An empty league counts as processed at once and starts no workers.
                        if (matchCount == 0) {
                            val currentProcessed = processedCount.incrementAndGet()
                            progressListener.invoke(ProgressState(currentProcessed, leaguesInSearch.size, totalFetched.get(), true))
                        } else {
                            // Reads the query page by page into pairsChannel
                            val producerJob = launch(Dispatchers.IO) {
                                var offset = 0
                                // The limit check also stops reading further pages once enough
                                // matches are collected.
                                while (offset < matchCount && totalFetched.get() < maxCount) {
                                    pairsChannel.send(query.find(offset.toLong(), pageSize.toLong()))
                                    offset += pageSize
                                }
                                pairsChannel.close()
                            }

                            // Forwards pages to resultsChannel until the limit is reached
                            val consumerJob = launch(Dispatchers.Default) {
                                for (page in pairsChannel) {
                                    if (totalFetched.get() >= maxCount) break
                                    resultsChannel.send(page)
                                }
                                resultsChannel.close()
                            }

                            for (batch in resultsChannel) {
                                if (totalFetched.get() >= maxCount) break
                                // With maxCount 150, totalFetched 120 and a page of 100, only the
                                // first 30 matches are taken.
                                val remaining = maxCount - totalFetched.get()
                                val taken = if (remaining <= 0) emptyList() else batch.take(remaining)
                                if (taken.isEmpty()) continue

                                val snapshot = synchronized(collectedMatches) {
                                    collectedMatches.addAll(taken)
                                    leagueFetched += taken.size
                                    totalFetched.addAndGet(taken.size)
                                    collectedMatches.toList()
                                }

                                progressListener.invoke(ProgressState(processedCount.get(), leaguesInSearch.size, totalFetched.get(), true))
                                send(ApiSuccess(ResultBatch(snapshot, false)))

                                // Limit reached: stop the workers and publish the final result
                                if (totalFetched.get() >= maxCount) {
                                    // The workers may be suspended on a send nobody will receive,
                                    // so they are cancelled and awaited before the final result.
                                    producerJob.cancelAndJoin()
                                    consumerJob.cancelAndJoin()
                                    // Adds one because the current league is not yet counted in
                                    // processedCount on this path.
                                    progressListener.invoke(ProgressState(processedCount.get() + 1, leaguesInSearch.size, totalFetched.get(), false))
                                    send(ApiSuccess(ResultBatch(snapshot, true)))
                                    // This exits only the permit block. The next loop iteration
                                    // then breaks on the limit, and the check at the end sends no
                                    // second final batch.
                                    return@withPermit
                                }
                            }

                            processedCount.incrementAndGet()
                            query.close()
                        }
                    } finally {
                        // Closing the channels here also ends any worker still waiting when an
                        // exception leaves the league early.
                        pairsChannel.close()
                        resultsChannel.close()

                        // Closes the store only if it was opened, so a failing openStore does not
                        // try to close an unopened store.
                        if (boxStore != null) {
                            repository.storeManager.closeStore(leagueKey)
                        }
                        clearQueryCache(leagueKey)
                    }
                }
            }

            // The limit path has already sent its own final batch, so this is sent only when every
            // league was read without reaching the limit.
            if (totalFetched.get() < maxCount) {
                progressListener.invoke(ProgressState(leaguesInSearch.size, leaguesInSearch.size, totalFetched.get(), false))

                send(ApiSuccess(ResultBatch(collectedMatches, true)))
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation ends the producer instead of being reported as an
            // error.
            throw e
        } catch (e: Exception) {
            // Falls back to a localized message when the exception has none.
            val msg = e.message ?: repository.context.getString(R.string.error_fetch_matches)
            send(ApiError(error = msg))
        }
    }
}
