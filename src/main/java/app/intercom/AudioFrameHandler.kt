/*
 * Forwards each captured audio frame over the network while a local transmission is active. The
 * current role picks the path: a server broadcasts the frame to its clients and a client sends it
 * to the hub. When a client's send fails, its push-to-talk is ended on the main thread.
 */
package app.intercom

import com.velsafen.walkietalkie.IntercomService

class AudioFrameHandler(private val receiver: IntercomService) : (ByteArray) -> Unit {
    override fun invoke(frame: ByteArray) {
        if (!receiver.audioActive) return
        when (receiver.uiState.value.role) {
            Role.SERVER -> {
                val hub = receiver.hubServer
                if (hub != null && frame.isNotEmpty()) {
                    // All three fields are read under txLock, the same lock PttPressAction uses to
                    // claim txPending, so they are seen together; frames go out only while this
                    // hub holds its own turn and no client is talking.
                    val canMix: Boolean = synchronized(hub.txLock) {
                        hub.running && hub.txPending && hub.activeClient == null
                    }
                    if (canMix) {
                        hub.broadcast(FrameType.AUDIO, frame)
                    }
                }
            }

            Role.CLIENT -> {
                val client = receiver.clientLink
                // canMix is false only when a connected, talking client has a non-empty frame and
                // send returns false; a missing, disconnected or idle client just drops the frame
                // without warning.
                val canMix = client?.connected != true || !client.talking ||
                    frame.isEmpty() || client.send(FrameType.AUDIO, frame)
                if (!canMix) {
                    DiagnosticLog.logWarning(
                        "IntercomService",
                        "Fallo al enviar audio al Hub; se aborta el PTT",
                        null
                    )
                    receiver.runOnMainThread { receiver.stopTalking() }
                }
            }

            else -> Unit
        }
    }
}
