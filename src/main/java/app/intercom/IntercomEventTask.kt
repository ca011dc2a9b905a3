/*
 * Applies one event picked by kind. It carries an optional text that serves as an address, hub
 * name, host or error message, depending on the kind. It sets service fields such as lastDevice,
 * lastHost and running, which GroupEventTask, ModeUpdateTask and TcpStateHandler read later, and
 * it reports errors through StateUpdate. Both constructors store the same three values; only the
 * parameter order differs.
 */
package app.intercom

import com.velsafen.walkietalkie.IntercomService

class IntercomEventTask : Function0<Any?> {
    private val service: IntercomService
    private val text: String?
    private val kind: Int

    constructor(text: String?, service: IntercomService, kind: Int) {
        this.service = service
        this.text = text
        this.kind = kind
    }

    constructor(service: IntercomService, text: String?, kind: Int) {
        this.service = service
        this.text = text
        this.kind = kind
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                if (service.uiState.value.role == Role.SERVER) {
                    // A null text falls back to launchConnect; otherwise the text is used as the
                    // peer address.
                    val address = text
                    if (address != null) {
                        IntercomService.connectToPeer(service, address)
                    } else {
                        IntercomService.launchConnect(service)
                    }
                }
            }
            1 -> {
                service.updateState(StateUpdate(text, 0))
            }
            2 -> {
                DiagnosticLog.logWarning("IntercomService", "Hub ocupado: $text", null)
                if (service.audioActive) {
                    service.stopTalking()
                }
                service.updateState(StateUpdate(text, 1))
            }
            3 -> {
                // Setting running before stopTalking marks the press as pending, so
                // TcpStateHandler resumes it when the link reconnects. The branch is skipped when
                // no client link exists.
                if (!service.stopping && service.clientLink != null) {
                    DiagnosticLog.logWarning("IntercomService", "Conexión TCP con el Hub perdida: $text", null)
                    if (service.audioActive) {
                        service.running = true
                        service.stopTalking()
                    }
                    service.cancelConnectJob()
                    service.audioEngine?.clearPlayback()
                    service.audioStarting = false
                    service.updateState(IntercomStateReducer.TCP_LOST)
                }
            }
            4 -> {
                if (service.clientLink != null && !service.stopping) {
                    val address = text
                    if (address != null) {
                        IntercomService.connectToPeer(service, address)
                    } else {
                        IntercomService.launchConnect(service)
                    }
                }
            }
            5 -> {
                val hubName = text
                DiagnosticLog.logDebug("IntercomService", "Nombre del Hub recibido: $hubName")
                // lastDevice is stored in any role, so ModeUpdateTask kind 0 can name the hub when
                // a client connects later. The status text changes only in CLIENT role.
                service.lastDevice = hubName
                if (service.uiState.value.role == Role.CLIENT) {
                    service.updateState(StateUpdate(hubName, 2))
                }
            }
            6 -> {
                val host = text
                service.lastHost = host
                // lastHost always follows the text. lastPeer follows it only while joining as a
                // client, so a hub being started does not overwrite the rejoin address that
                // GroupEventTask kind 0 prefers.
                if (service.clientMode && !service.hubStarting) {
                    service.lastPeer = host
                }
            }
            else -> {
                // Reached through kind 7, which ModeUpdateTask kind 2 posts with its message.
                // StateUpdate kind 3 only sets errorMessage.
                DiagnosticLog.logWarning("IntercomService", "Error de audio: $text", null)
                if (service.audioActive) {
                    service.stopTalking()
                }
                service.updateState(StateUpdate(text, 3))
            }
        }
        return Unit
    }
}
