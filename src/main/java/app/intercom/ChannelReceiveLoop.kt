/*
 * Coroutine block that suspends until the channel yields its next byte array, then returns it.
 */
package app.intercom

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class ChannelReceiveLoop(
    private val channel: Channel<ByteArray>,
) : suspend (CoroutineScope) -> ByteArray {
    override suspend fun invoke(scope: CoroutineScope): ByteArray {
        return channel.receive()
    }
}
