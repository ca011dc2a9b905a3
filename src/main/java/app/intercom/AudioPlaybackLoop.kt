/*
 * Coroutine block that runs the engine's playback loop with the channel of byte arrays, on the
 * AudioTrack that trackRef holds at the moment of invocation.
 */
package app.intercom

import android.media.AudioTrack
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class AudioPlaybackLoop(
    private val engine: AudioEngine,
    private val trackRef: Ref.ObjectRef<AudioTrack>,
    private val channel: Channel<ByteArray>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        val track = trackRef.element
        engine.playbackLoop(track, channel)
    }
}
