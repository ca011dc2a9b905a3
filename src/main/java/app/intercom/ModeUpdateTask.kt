package app.intercom

import com.velsafen.walkietalkie.IntercomService
import kotlin.math.max

/**
 * Acts as a state reducer for kinds 0, 1, 4, 5 and others, and as a callback for kinds 2 (error
 * message) and 3 (audio-starting flag), which forward to the main thread.
 */
class ModeUpdateTask : Function1<Any?, Any?> {
    private val service: IntercomService
    private val kind: Int

    constructor(kind: Int, service: IntercomService) {
        this.kind = kind
        this.service = service
    }

    fun invoke(state: IntercomState): IntercomState {
        // With resetErrors set, the old peerName is dropped instead of carried into the new state.
        val peerName = if (service.resetErrors) null else state.peerName
        return when (kind) {
            0 -> {
                val hubName = service.lastDevice
                val statusText = hubName?.let { "Conectado al Hub de $it." } ?: "Cliente conectado al Hub."
                // peerCount is raised to at least 1 and never lowered: 0 becomes 1, 3 stays 3.
                state.copy(role = Role.CLIENT, statusText = statusText, peerCount = max(1, state.peerCount), isListening = false, hubReady = false, clientPeerName = null, peerName = peerName)
            }
            1 -> {
                val name = service.deviceName
                state.copy(
                    scanNearby = true,
                    role = Role.SEARCHING,
                    statusText = "Buscando vehículos cercanos…",
                    peerCount = 0,
                    clientDevices = emptyList(),
                    isListening = false,
                    hubReady = false,
                    clientPeerName = null,
                    pendingHost = null,
                    transmitting = false,
                    peerTransmitting = false,
                    isProcessing = false,
                    serverDeviceName = name,
                    peerName = null,
                )
            }
            4 -> state.copy(role = Role.CONNECTING, statusText = "Conectando con el Hub…", peerCount = 0, isListening = false, hubReady = false, clientPeerName = service.pendingHost, peerName = peerName)
            5 -> state.copy(role = Role.SERVER, statusText = "Servidor (Hub Central) activo.", peerCount = max(1, state.peerCount), isListening = false, hubReady = false, clientPeerName = null, peerName = peerName)
            else -> state.copy(role = Role.SERVER, statusText = "Servidor (Hub Central) activo. Esperando vehículos.", peerCount = 1, isListening = false, hubReady = false, clientPeerName = null, peerName = peerName)
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            2 -> {
                val message = p1 as String
                // Kind 7 is the audio-error branch of IntercomEventTask.
                service.runOnMainThread(IntercomEventTask(service, message, 7))
                return Unit
            }
            3 -> {
                val enabled = p1 as Boolean
                service.runOnMainThread(PttActionTask(service, enabled, 2))
                return Unit
            }
            else -> return invoke(p1 as IntercomState)
        }
    }
}
