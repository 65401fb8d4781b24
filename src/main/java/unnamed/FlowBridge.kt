/*
 * Static helpers that connect suspend code to a PacketProcessor channel. writeBytes writes a byte
 * array with its length into the channel's write buffer, then flushes through MatchKeyMapper.
 * launchProducer runs a block on a scope with a new PacketProcessor and returns a handle that
 * pairs the channel with the job.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class FlowBridge {
    companion object {
        @JvmField
        val defaultSink: ByteSink = ByteSink(1.toByte())

        @JvmStatic
        suspend fun writeBytes(writer: WriteChannel, data: ByteArray) {
            // The cast throws ClassCastException for any WriteChannel that is not a
            // PacketProcessor.
            val channel = writer as PacketProcessor
            val length = data.size
            channel.writeBuffer().write(length, data)
            MatchKeyMapper.flush(channel)
        }

        @JvmStatic
        fun launchProducer(
            scope: CoroutineScope,
            context: CoroutineContext = EmptyCoroutineContext,
            block: suspend (Any?) -> Unit
        ): ProducerHandle {
            val channel = PacketProcessor()
            val job = scope.launch(context, block = ChannelProducer(block, channel, 0.toByte()))
            // CompletionCallback receives the channel and runs when the job ends, whether it
            // completes, fails or is cancelled.
            job.invokeOnCompletion(handler = CompletionCallback(channel, 21.toByte()))
            return ProducerHandle(channel, job, 26.toByte())
        }
    }
}
