/*
 * Serves two purposes, picked by kind. Kinds 2 and 3 are callbacks that hand an IntercomEventTask
 * or a PttActionTask to runOnMainThread. The other kinds are state transforms that move the role
 * to CLIENT, SEARCHING, CONNECTING or SERVER. The transforms read service fields such as
 * lastDevice, deviceName, pendingHost and resetErrors at the moment they run, so whatever those
 * fields hold at that moment goes into the new state.
 */
package app.intercom

import com.velsafen.walkietalkie.IntercomService
import kotlin.math.max

class ModeUpdateTask : Function1<Any?, Any?> {
    private val service: IntercomService
    private val kind: Int

    constructor(kind: Int, service: IntercomService) {
        this.kind = kind
        this.service = service
    }

    /**
     * Typed entry for the transform kinds; the untyped invoke below forwards to it.
     */
    fun invoke(state: IntercomState): IntercomState {
        // With resetErrors set, the old errorMessage is dropped instead of carried into the new state.
        val errorMessage = if (service.resetErrors) null else state.errorMessage
        return when (kind) {
            0 -> {
                val hubName = service.lastDevice
                val statusText = hubName?.let { "Conectado al Hub de $it." } ?: "Cliente conectado al Hub."
                // peerCount keeps the larger of 1 and the old count: 0 becomes 1, and 3 stays 3.
                state.copy(role = Role.CLIENT, statusMessage = statusText, peerCount = max(1, state.peerCount), discovering = false, hubReady = false, connectingAddress = null, errorMessage = errorMessage)
            }
            1 -> {
                val name = service.deviceName
                // Kind 1 clears errorMessage whatever resetErrors says, and empties peers together
                // with every talk flag.
                state.copy(
                    running = true,
                    role = Role.SEARCHING,
                    statusMessage = "Buscando vehículos cercanos…",
                    peerCount = 0,
                    peers = emptyList(),
                    discovering = false,
                    hubReady = false,
                    connectingAddress = null,
                    speakerName = null,
                    transmitting = false,
                    receiving = false,
                    playingBack = false,
                    vehicleName = name,
                    errorMessage = null,
                )
            }
            // connectingAddress comes from pendingHost, which GroupEventTask sets before a rejoin.
            4 -> state.copy(role = Role.CONNECTING, statusMessage = "Conectando con el Hub…", peerCount = 0, discovering = false, hubReady = false, connectingAddress = service.pendingHost, errorMessage = errorMessage)
            // Same peerCount rule as kind 0.
            5 -> state.copy(role = Role.SERVER, statusMessage = "Servidor (Hub Central) activo.", peerCount = max(1, state.peerCount), discovering = false, hubReady = false, connectingAddress = null, errorMessage = errorMessage)
            else -> state.copy(role = Role.SERVER, statusMessage = "Servidor (Hub Central) activo. Esperando vehículos.", peerCount = 1, discovering = false, hubReady = false, connectingAddress = null, errorMessage = errorMessage)
        }
    }

    override fun invoke(argument: Any?): Any? {
        // Any kind besides 2 and 3 expects an IntercomState; any other argument type fails the
        // cast with ClassCastException.
        when (kind) {
            2 -> {
                val message = argument as String
                // IntercomEventTask kind 7 is handled by its audio-error branch.
                service.runOnMainThread(IntercomEventTask(service, message, 7))
                return Unit
            }
            3 -> {
                val enabled = argument as Boolean
                // PttActionTask kind 2 stores this Boolean in audioStarting.
                service.runOnMainThread(PttActionTask(service, enabled, 2))
                return Unit
            }
            else -> return invoke(argument as IntercomState)
        }
    }
}
