/*
 * Coroutine block that runs the engine's capture loop on the AudioRecord read from recorderRef
 * when invoked, not when constructed.
 */
package app.intercom

import android.media.AudioRecord
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class AudioRecordLoop(
    private val engine: AudioEngine,
    private val recorderRef: Ref.ObjectRef<AudioRecord>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        val recorder = recorderRef.element
        engine.captureLoop(recorder)
    }
}
