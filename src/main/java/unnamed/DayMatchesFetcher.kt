/*
 * Loads one day's match list described by a Firestore document and sends it into a producer
 * channel, while a shared semaphore limits how many loads run at once. fetch takes a permit and
 * calls loadMatches. It sends ApiSuccess only for a non-empty list and turns other failures into
 * ApiError. loadMatches sends URLs naming the API host to an OkHttp download and all other URLs to
 * a storage stream, and both paths parse with Gson.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.matches.DayMatches
import com.google.firebase.firestore.DocumentSnapshot
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import java.io.InputStream
import java.nio.charset.Charset
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.tasks.await
import okhttp3.OkHttpClient
import okhttp3.Request

class DayMatchesFetcher(
    private val semaphore: Semaphore,
    private val snapshot: DocumentSnapshot,
    private val gson: Gson,
    private val storage: AuthRepository,
    private val producer: ProducerScope<ApiResult>,
) {
    suspend fun fetch() {
        // The permit is taken before try, so if acquire itself is cancelled the finally block
        // never releases a permit that was not held.
        semaphore.acquire()
        try {
            val dayMatch = loadMatches()
            // A null result (no string file_url in the document) or an empty list sends nothing,
            // so the consumer gets no message for that day.
            if (dayMatch != null && dayMatch.matches.matches.isNotEmpty()) {
                producer.send(ApiSuccess(dayMatch.matches.matches))
            }
        } catch (e: Exception) {
            // Cancellation is rethrown by no path here and is never reported as an ApiError.
            if (e !is CancellationException) {
                producer.send(
                    ApiError(
                        error = e.localizedMessage
                            ?: "An unknown error occurred",
                    ),
                )
            }
        } finally {
            semaphore.release()
        }
    }

    private suspend fun loadMatches(): DayMatches? {
        val fileUrl = snapshot.getString("file_url") ?: return null
        // Any of these three host checks routes the URL over HTTP, and everything else is resolved
        // as a storage reference whose stream is awaited.
        return if (fileUrl.startsWith("https://api.service.example") ||
            fileUrl.contains("api.service.example") ||
            fileUrl.startsWith("http://api.service.example")
        ) {
            fetchFromVps(fileUrl)
        } else {
            val storageRef = storage.getStorage().getReferenceFromUrl(fileUrl)
            val inputStream = storageRef.stream.await().stream
            parseStream(inputStream)
        }
    }

    private fun parseStream(input: InputStream): DayMatches {
        val bufferedInput = if (input is java.io.BufferedInputStream) input else
            java.io.BufferedInputStream(input, 8192)
        val reader = JsonReader(
            java.io.BufferedReader(
                java.io.InputStreamReader(bufferedInput, Charset.forName("UTF-8")),
                8192,
            ),
        )
        val result: DayMatches = try {
            gson.fromJson(reader, DayMatches::class.java)
        } finally {
            // Closing the buffered wrapper also closes the stream beneath it, and finally does
            // this even when Gson throws.
            bufferedInput.close()
        }
        return result
    }

    private fun fetchFromVps(fileUrl: String): DayMatches {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        // The setting api.service.base points the API host elsewhere (this machine, in runs and
        // tests); the file's path is kept.
        val url = System.getProperty("api.service.base")
            ?.let { it.trimEnd('/') + "/" + fileUrl.substringAfter("://").substringAfter('/') } ?: fileUrl
        val request = Request.Builder()
            .url(url)
            .addHeader("Accept", "application/json")
            .addHeader("Cache-Control", "no-cache")
            .get()
            .build()

        // execute runs synchronously on the calling thread, bounded by the client's connect, read
        // and write timeouts.
        val response = client.newCall(request).execute()
        // A non-2xx response throws, and fetch turns that message into an ApiError.
        if (!response.isSuccessful) {
            response.close()
            throw Exception("VPS request failed: ${response.code} ${response.message}")
        }
        val body = response.body ?: throw Exception("VPS response body is null")
        // Here the whole body is read into a string before parsing, unlike the stream-based
        // storage path.
        return gson.fromJson(body.string(), DayMatches::class.java)
    }
}
