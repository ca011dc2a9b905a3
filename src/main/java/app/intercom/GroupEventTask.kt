/*
 * Dispatches one of several service reactions, picked by the kind number given at construction. It
 * reads and writes IntercomService fields directly and pushes state changes through updateState.
 * Kind 0 is the largest: after a group loss it tears down audio, client and server links, then
 * either hosts again, rejoins the last hub address, or falls back to a scheduled restart. Other
 * kinds stop talking, force a TCP reconnect, start actions on the discovery object, or restart a
 * missing server. Most kinds check initialized, stopping or destroyed first, so those kinds do
 * nothing once the service is stopping.
 */
package app.intercom

import com.velsafen.walkietalkie.IntercomService

class GroupEventTask : Function0<Any?> {
    /**
     * Values 0 to 9 have their own branches, and any other value lands in the branch that restarts
     * a missing server.
     */
    private val kind: Int
    private val service: IntercomService

    constructor(kind: Int, service: IntercomService) {
        this.kind = kind
        this.service = service
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Skipped while the service is stopping or destroyed, so a group loss reported
                // during shutdown neither schedules a restart nor opens a new connection.
                if (!service.stopping && !service.destroyed) {
                    val lostRole = service.uiState.value.role
                    val hosting = service.hubStarting
                    val joining = service.clientMode
                    val peer = service.lastPeer ?: "-"
                    val owner = service.lastHost ?: "-"
                    DiagnosticLog.logWarning(
                        "IntercomService",
                        "handleGroupLost: rol=$lostRole, hosting=$hosting, joining=$joining, peer=$peer, owner=$owner",
                        null,
                    )
                    service.serverActive = false
                    service.delayedJob?.cancel()
                    // keepHosting wins over rejoin: a device that was starting a hub or was in
                    // SERVER role goes back to hosting. Example: role CONNECTING with clientMode
                    // true and hubStarting false gives keepHosting false and rejoin true. The same
                    // role with clientMode false gives neither, and ends in the GROUP_INTERRUPTED
                    // branch.
                    val role = service.uiState.value.role
                    val keepHosting = service.hubStarting || role == Role.SERVER
                    val rejoin = !keepHosting &&
                        (role == Role.CLIENT || role == Role.RECONNECTING || role == Role.CONNECTING && service.clientMode)
                    // The rejoin address prefers lastPeer, then lastHost, then pendingHost. Both
                    // this address and the name are captured here, before the closes and field
                    // resets below.
                    val hubAddress = service.lastPeer ?: service.lastHost ?: service.pendingHost
                    val hubName = service.pendingPeer ?: service.lastDevice ?: "el Hub"
                    // Talking is stopped and every link is closed in all three outcomes, so each
                    // branch starts with no client, no server and no pending connect job.
                    if (service.audioActive) {
                        service.stopTalking()
                    }
                    service.cancelConnectJob()
                    service.audioEngine?.clearPlayback()
                    service.audioStarting = false
                    service.closeClient()
                    service.closeServer()
                    if (keepHosting) {
                        service.closeAudioEngine()
                        service.connectRetries = 0
                        service.pendingHost = null
                        service.pendingPeer = null
                        service.lastPeer = null
                        // Hosting again needs micAvailable and location enabled; without them the
                        // state goes to HUB_CLOSED and a restart is scheduled 1.5 s later.
                        if (service.uiState.value.micAvailable && service.isLocationEnabled()) {
                            service.hubStarting = true
                            service.clientMode = false
                            service.updateState(IntercomStateReducer.BECOMING_HUB)
                            service.discovery?.let { it.runOnMainThread(WifiP2pAction(it, 3)) }
                        } else {
                            service.hubStarting = false
                            service.clientMode = false
                            service.updateState(IntercomStateReducer.HUB_CLOSED)
                            service.scheduleRestart(1_500L)
                        }
                    } else if (rejoin && hubAddress != null && !hubAddress.isBlank() &&
                        service.uiState.value.micAvailable && service.isLocationEnabled()
                    ) {
                        // A rejoin needs a non-blank saved address. pendingHost is set to it,
                        // which ModeUpdateTask kind 4 reports as connectingAddress, and lastPeer
                        // is set to it so a second loss retries the same hub.
                        service.closeAudioEngine()
                        service.pendingHost = hubAddress
                        service.pendingPeer = hubName
                        service.lastPeer = hubAddress
                        service.hubStarting = false
                        service.clientMode = true
                        service.serverActive = false
                        service.updateState(ConnectingReducer(hubName, hubAddress, 1))
                        service.discovery?.let { it.runOnMainThread(WifiP2pTask(0, it, hubAddress)) }
                    } else {
                        // Fallback when neither hosting nor a valid rejoin applies: all remembered
                        // hub addresses are dropped, so the scheduled restart begins from nothing
                        // saved.
                        service.closeAudioEngine()
                        service.hubStarting = false
                        service.clientMode = false
                        service.pendingHost = null
                        service.pendingPeer = null
                        service.lastPeer = null
                        service.updateState(IntercomStateReducer.GROUP_INTERRUPTED)
                        service.scheduleRestart(1_500L)
                    }
                }
            }

            1 -> {
                service.updateState(IntercomStateReducer.NOTICE)
            }

            2 -> {
                // Talking stops only if audio is active, but the state always moves to
                // AUDIO_STOPPED.
                if (service.audioActive) {
                    service.stopTalking()
                }
                service.updateState(IntercomStateReducer.AUDIO_STOPPED)
            }

            3 -> {
                if (service.initialized && !service.stopping) {
                    IntercomService.resetState(service)
                }
            }

            4 -> {
                // running doubles as a pending-press flag. A release while not transmitting clears
                // it, so TcpStateHandler will not resume a press after reconnecting.
                if (!service.audioActive) {
                    service.running = false
                } else {
                    DiagnosticLog.logDebug("IntercomService", "PTT liberado: rol=${service.uiState.value.role}")
                    service.audioActive = false
                    service.audioEngine?.stopCapture()
                    // Role ordinals: 2 is the hub side, 3 the client side
                    when (service.uiState.value.role.ordinal) {
                        2 -> service.hubServer?.endTransmission()
                        3 -> service.clientLink?.stopTalking()
                    }
                    // onPttReleased runs only after capture has stopped and the role-specific end
                    // has been sent.
                    IntercomService.onPttReleased(service)
                }
            }

            5 -> {
                val state = service.uiState
                // Acts only in CONNECTING role with hubReady set, and is skipped while discovering
                // is already true.
                if (service.initialized && !service.stopping && state.value.role == Role.CONNECTING &&
                    state.value.hubReady && !state.value.discovering && state.value.micAvailable &&
                    service.isLocationEnabled()
                ) {
                    service.discovery?.let { it.runOnMainThread(WifiP2pAction(it, 3)) }
                }
            }

            6 -> {
                if (service.initialized && !service.stopping) {
                    val role = service.uiState.value.role
                    if (role == Role.CONNECTING || role == Role.RECONNECTING) {
                        val client = service.clientLink
                        // Closing the socket of a live client is what forces the reconnect.
                        // runCatching swallows any exception from close, and the state still moves
                        // to RECONNECTING when there is no client.
                        if (client != null && !client.closed.get()) {
                            DiagnosticLog.logDebug("HubClient", "Reconexión TCP forzada por el usuario")
                            runCatching {
                                client.socket?.close()
                            }
                        }
                        service.updateState(IntercomStateReducer.RECONNECTING)
                    }
                }
            }

            7 -> {
                val state = service.uiState
                // Runs the same discovery action as kind 9, but also requires that no server is
                // active, and it leaves the state untouched.
                if (service.initialized && !service.stopping && !service.serverActive && !state.value.isActive &&
                    state.value.role == Role.SEARCHING && state.value.micAvailable && service.isLocationEnabled()
                ) {
                    service.discovery?.let { it.runOnMainThread(WifiP2pAction(it, 2)) }
                }
            }

            8 -> {
                // Kind 8 calls shutdown with no guard.
                service.shutdown()
            }

            9 -> {
                if (service.initialized && !service.stopping && !service.uiState.value.isActive &&
                    service.uiState.value.role == Role.SEARCHING
                ) {
                    // With location off, kind 9 only reports LOCATION_REQUIRED and starts no
                    // discovery.
                    if (service.isLocationEnabled()) {
                        service.updateState(IntercomStateReducer.DISCOVERY_STARTED)
                        service.discovery?.let { it.runOnMainThread(WifiP2pAction(it, 2)) }
                    } else {
                        service.updateState(IntercomStateReducer.LOCATION_REQUIRED)
                    }
                }
            }

            else -> {
                if (!service.stopping && !service.destroyed) {
                    // Restarts the server only when serverActive says one should run, the role is
                    // SERVER and hubServer is null.
                    if (service.serverActive && service.hubServer == null && service.uiState.value.role == Role.SERVER) {
                        service.startServer()
                    }
                }
            }
        }
        return Unit
    }
}
