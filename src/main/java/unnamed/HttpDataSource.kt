package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class HttpDataSource : NetworkSource {

    /**
     * The read timeout allows slow responses for up to 120 seconds. Connect and write each fail
     * after 30.
     */
    val httpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    val lazyValue = LazyValue(MappingBlock(this, 0.toByte()))

    suspend fun fetch() {
        // The caller suspends until the task finishes on IO. Its result is discarded.
        withContext(
            Dispatchers.IO,
            BackgroundTaskRunner(this, null, 17.toByte()) as suspend CoroutineScope.() -> Any?
        )
    }
}
