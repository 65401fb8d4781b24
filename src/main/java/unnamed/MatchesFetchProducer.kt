/*
 * Streams match data for a date range into a producer channel. It first sends an empty result. It
 * then reads a shared-preference flag to pick one of two Firestore collections and queries its
 * files documents whose date lies between startDate and endDate, inclusive and ascending. It
 * launches one DayMatchesFetcher per document, and all fetchers share an 8-permit Semaphore, one
 * Gson and this channel.
 */
package unnamed

import android.content.Context
import com.veldelix.analizmakinesi.R
import com.google.firebase.firestore.Query
import com.google.gson.Gson
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.tasks.await

class MatchesFetchProducer constructor(
    val repository: AuthRepository,
    val startDate: String,
    val endDate: String
) {
    suspend fun ProducerScope<ApiResult>.produce() {
        val context = repository.context
        send(ApiEmpty(null, null))

        try {
            val hasClassicDb = context
                .getSharedPreferences("database_pref", Context.MODE_PRIVATE)
                .getBoolean("is_classic_db", false)

            val collectionName = if (hasClassicDb) "oadb_matches" else "matches_data"
            val query = repository.firestore
                .collection(collectionName)
                .document("db")
                .collection("files")
                .whereGreaterThanOrEqualTo("date", startDate)
                .whereLessThanOrEqualTo("date", endDate)
                .orderBy("date", Query.Direction.ASCENDING)

            val snapshot = query.get().await()
            val documents = snapshot.documents
            val deserializer = Gson()
            val semaphore = Semaphore(8)

            // supervisorScope waits for every fetch, and one failing fetch does not cancel the
            // others.
            supervisorScope {
                documents.forEach { document ->
                    launch { DayMatchesFetcher(semaphore, document, deserializer, repository, this@produce).fetch() }
                }
            }

            // This runs only after all fetches end. If no document falls in the range, a not-found
            // error is sent.
            if (documents.isEmpty()) {
                send(ApiError(null, context.getString(R.string.error_match_not_found)))
            }

        } catch (e: Exception) {
            // A failed query becomes an ApiError with the exception's message or a fallback text.
            send(ApiError(null, e.localizedMessage ?: "An unknown error occurred"))
        }
    }
}
