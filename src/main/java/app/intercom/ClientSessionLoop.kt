/*
 * Runs one connected client session: a heartbeat coroutine pings alongside the receive loop, and
 * however receiving ends, the heartbeat is cancelled and the socket closed.
 */
package app.intercom

import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.ClientSessionLoop(
    client: HubClient,
    output: FrameSocket,
    socket: Socket
) {
    val job = launch(Dispatchers.IO) { HeartbeatLoop(client, output, socket) }
    try {
        client.receiveLoop(output)
    } finally {
        job.cancel()
        runCatching { socket.close() }
    }
}
