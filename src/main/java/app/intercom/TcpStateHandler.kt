/*
 * Reacts to one client TCP state report, given as a ConnectionState plus an attempt number, by
 * branching on the state's ordinal. Ordinal 1 completes a connection: it clears pending hub
 * fields, starts audio, switches the role to CLIENT through ModeUpdateTask kind 0, and resumes a
 * press left pending in running. Ordinal 2 repeats the teardown steps of IntercomEventTask kind 3,
 * ending in TCP_DISCONNECTED. Reports are ignored while no client link exists or the service is
 * stopping.
 */
package app.intercom

import com.velsafen.walkietalkie.IntercomService

class TcpStateHandler : Function0<Any?> {
    private val state: ConnectionState
    private val attempt: Int
    private val service: IntercomService

    constructor(service: IntercomService, state: ConnectionState, attempt: Int) {
        this.service = service
        this.state = state
        this.attempt = attempt
    }

    override fun invoke(): Any? {
        if (service.clientLink != null && !service.stopping) {
            DiagnosticLog.logDebug("IntercomService", "Estado cliente TCP: $state (intento $attempt)")
            // Any other ordinal changes nothing beyond the log line.
            when (state.ordinal) {
                0 -> {
                    val role = service.uiState.value.role
                    // Skipped in CLIENT or RECONNECTING role, so the connecting status does not
                    // replace them.
                    if (role != Role.CLIENT && role != Role.RECONNECTING) {
                        service.updateState(IntercomStateReducer.TCP_CONNECTING)
                    }
                }
                1 -> {
                    // clientMode goes false once connected, so later host reports in
                    // IntercomEventTask kind 6 no longer overwrite lastPeer.
                    service.clientMode = false
                    service.pendingHost = null
                    service.pendingPeer = null
                    service.serverActive = true
                    service.startAudioEngine()
                    service.updateState(ModeUpdateTask(0, service))
                    // A PTT press interrupted by the lost connection is resumed now
                    if (service.running) {
                        service.running = false
                        DiagnosticLog.logDebug("IntercomService", "Reanudando PTT pendiente tras reconectar")
                        service.runOnMainThread(PttPressAction(service))
                    }
                }
                2 -> {
                    if (service.audioActive) {
                        // Setting running before stopTalking keeps the press pending, for the
                        // resume in ordinal 1 once the link comes back.
                        service.running = true
                        service.stopTalking()
                    }
                    service.cancelConnectJob()
                    service.audioEngine?.clearPlayback()
                    service.audioStarting = false
                    service.updateState(IntercomStateReducer.TCP_DISCONNECTED)
                }
            }
        }
        return Unit
    }
}
