package unnamed

import kotlinx.coroutines.CoroutineScope

// runs one of the holder's two suspending calls, chosen by variant
class DeferredPollCoroutine(private val source: CounterHolder, private val variant: Byte) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Variant 0 polls through the poller; any other value refreshes.
        if (variant == 0.toByte()) source.poller.poll() else source.refresh()
    }
}
