/*
 * Downloads one day's match file named by a Firestore snapshot and passes its matches to the
 * producer scope as an ApiSuccess. The semaphore limits how many of these downloads run at once.
 * The URL picks the source: the VPS over OkHttp, or Firebase Storage through the repository. Both
 * sources are parsed by Gson into DayMatches. A day whose fields are missing, whose fetch or parse
 * fails, or which has no matches sends nothing.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.matches.DayMatches
import com.google.firebase.firestore.DocumentSnapshot
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.tasks.await
import okhttp3.OkHttpClient
import okhttp3.Request

class DayMatchesProducer(
    private val semaphore: Semaphore,
    private val snapshot: DocumentSnapshot,
    private val gson: Gson,
    private val phoneRepository: AuthRepository,
    private val scope: ProducerScope<ApiSuccess>
) {
    suspend fun run() {
        // The permit is held for the whole fetch and send and is released on return or throw.
        semaphore.withPermit {
            try {
                val fileUrl = snapshot.getString("file_url") ?: return@withPermit
                // date is only checked for presence, so a snapshot lacking either field is
                // skipped.
                val date = snapshot.getString("date") ?: return@withPermit

                // VPS URLs are fetched over HTTP, all others from Firebase Storage
                val isVpsUrl = fileUrl.startsWith("https://api.matchdata.example") ||
                        fileUrl.contains("api.matchdata.example") ||
                        fileUrl.startsWith("http://api.matchdata.example")

                val dayJson = if (isVpsUrl) {
                    fetchFromVps(fileUrl)
                } else {
                    fetchFromStorage(fileUrl)
                }

                val matches = dayJson.matches.matches
                if (matches.isNotEmpty()) {
                    // send suspends until the scope's channel accepts the list.
                    scope.send(ApiSuccess(matches, null))
                }
            } catch (e: Exception) {
                // Skip failed day
            }
        }
    }

    /**
     * Fetch data from Firebase Storage
     */
    private suspend fun fetchFromStorage(fileUrl: String): DayMatches {
        val storageRef = phoneRepository.storage.getReferenceFromUrl(fileUrl)
        // await suspends until the Storage stream task completes.
        val bytes = storageRef.stream.await()
        val inputStream = bytes.stream.buffered()
        // use closes the stream after Gson reads it through a streaming JsonReader.
        val dayMatches: DayMatches = inputStream.use { gson.fromJson(
            JsonReader(BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192)),
            DayMatches::class.java
        ) }
        return dayMatches
    }

    /**
     * Fetch data from the VPS
     */
    private fun fetchFromVps(fileUrl: String): DayMatches {
        // A new client with these 30/60/30-second timeouts is built on every call.
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        val request = Request.Builder()
            .url(fileUrl)
            .addHeader("Accept", "application/json")
            .addHeader("Cache-Control", "no-cache")
            .get()
            .build()

        // execute is synchronous and blocks the current thread until a response or timeout.
        val response = client.newCall(request).execute()

        if (!response.isSuccessful) {
            val errorMsg = "VPS request failed: ${response.code} ${response.message}"
            response.close()
            // The exception is swallowed by run's catch, so that day is skipped.
            throw Exception(errorMsg)
        }

        val responseBody = response.body ?: throw Exception("VPS response body is null")
        // string() reads the whole body into memory and closes it.
        val jsonString = responseBody.string()

        return gson.fromJson(jsonString, DayMatches::class.java)
    }
}
