/*
 * Runs the session's frame sending and, however it ends, cancels the frame channel and closes the
 * connection. Closed-channel exceptions are ignored. Cancellation first sends a close with code
 * 1000. Any other failure cancels the channel with that cause and closes with code 1011 and the
 * error text.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ClosedSendChannelException

class FrameSendJob(
    private val session: FrameSession,
) {
    suspend fun run() {
        val sendState = session.connection
        val channel = session.pendingFrames

        try {
            session.sendPendingFrames()
        } catch (e: ClosedSendChannelException) {
            // Channel already closed; cleanup happens in finally
        } catch (e: ClosedReceiveChannelException) {
            // Channel already closed; cleanup happens in finally
        } catch (e: CancellationException) {
            session.sendClose(CloseInfo(1000, ""), null)
        } catch (e: Throwable) {
            channel.cancel(CancellationException("Failed to send frame", e))

            val reason = if (e is CancellationException) CloseInfo(1000, "") else CloseInfo(1011, e.toString())
            closeWithReason(sendState, reason)
        } finally {
            // Runs on every exit path, including after a catch branch has already cancelled the
            // channel.
            channel.cancel()
            closeConnection(sendState)
        }
    }
}
