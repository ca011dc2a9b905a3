/*
 * Sends an empty PING frame every 3000 ms until the coroutine is cancelled. A write failure sets
 * writeFailed on the client and closes the socket.
 */
package app.intercom

import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

internal suspend fun CoroutineScope.HeartbeatLoop(
    client: HubClient,
    output: FrameSocket,
    socket: Socket
) {
    try {
        while (isActive) {
            // Holding client.writeLock keeps each ping from interleaving with any other frame
            // write that takes the same lock.
            synchronized(client.writeLock) {
                output.writeFrame(
                    IntercomFrame(
                        FrameType.PING,
                        ByteArray(0)
                    )
                )
            }
            delay(3000L)
        }
    } catch (error: CancellationException) {
        // Cancellation, including from delay, is rethrown so that stopping the heartbeat is not
        // treated as a failed write.
        throw error
    } catch (error: Exception) {
        if (!client.closed.get()) {
            DiagnosticLog.logWarning("HubClient", "Latido fallido: " + error.message, error)
        }
        client.writeFailed = true
        runCatching { socket.close() }
    }
}
