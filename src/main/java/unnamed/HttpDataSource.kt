package unnamed

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.veldelix.analizmakinesi.features_am.domain.models.ai.StandardAnalysisResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** The AI analysis server's client (ServiceProvider's DataSource of case 5). */
class HttpDataSource {

    /**
     * The read timeout allows slow responses for up to 120 seconds. Connect and write each fail
     * after 30.
     */
    val httpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    // MappingBlock kind 0 is not in the tree: the value is the analysis endpoint. The setting
    // ai.service.base points it at the server's host (this machine, in runs and tests).
    val lazyValue = lazy { (System.getProperty("ai.service.base") ?: "https://ai.service.example").trimEnd('/') + "/analyze" }

    suspend fun fetch() {
        // The caller suspends until the task finishes on IO. Its result is discarded.
        // BackgroundTaskRunner kind 17, moved.
        withContext(Dispatchers.IO) {
            try { Log.d("StandardAnalysis", "Request cancelled") } catch (e: Exception) { Log.e("StandardAnalysis", "Cancel error: ${e.message}") }
        }
    }

    /**
     * Sends [prompt] to the analysis server (a JSON body `{"prompt": …}` posted to [lazyValue]):
     * nothing yet, then the server's answer. An answer the server marks as an error comes as
     * ApiError with its body and no message, so the screen shows the code's own message; a
     * request that fails on the way comes as ApiError with the failure's message.
     */
    fun analyze(prompt: String): Flow<LoadResult> = flow {
        emit(ApiEmpty())
        val body = JsonObject().apply { addProperty("prompt", prompt) }.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        val request = Request.Builder().url(lazyValue.value).post(body).build()
        val result = try {
            httpClient.newCall(request).await().use { response ->
                val answer = response.body?.string()?.let {
                    runCatching { Gson().fromJson(it, StandardAnalysisResponse::class.java) }.getOrNull()
                }
                if (response.isSuccessful) ApiSuccess(answer) else ApiError(answer, null)
            }
        } catch (e: IOException) {
            ApiError(null, e.message)
        }
        emit(result)
    }.flowOn(Dispatchers.IO)

    /** Runs the call; a cancelled coroutine cancels it. */
    private suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() }
        enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) = continuation.resume(response)
            override fun onFailure(call: Call, e: IOException) = continuation.resumeWithException(e)
        })
    }
}
