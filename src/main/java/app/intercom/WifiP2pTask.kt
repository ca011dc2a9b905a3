/*
 * Runs one of three Wi-Fi Direct follow-ups selected by kind, casting target and payload to the
 * types that kind expects. Kind 0 takes a WifiDirectWrapper and a host string and schedules a
 * connection to that peer. Kind 1 takes an IntercomService and a WifiGroupInfo and reacts to a
 * formed group by starting either the hub server or a HubClient toward the group owner. Any other
 * kind takes a list of WifiP2pPeer and an IntercomService and publishes the peers to the service
 * state. Mismatched arguments for a kind fail with a ClassCastException.
 */
package app.intercom

import com.velsafen.walkietalkie.IntercomService

internal class WifiP2pTask(
    private val kind: Int,
    private val target: Any,
    private val payload: Any? = null
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val wrapper = target as WifiDirectWrapper
                if (!wrapper.checkPrerequisites(requestedByUser = true)) return
                val host = payload as String
                // A blank host is reported as a connect error before any wrapper state is reset.
                if (host.isBlank()) {
                    wrapper.listener.onError(WifiErrorKind.CONNECT, "Dirección de vehículo no válida.")
                    return
                }

                with(wrapper) {
                    resetConnectionState()
                    connectRequested = false
                    reconnectRequested = false
                    cancelScheduledTasks()

                    DiagnosticLog.logDebug(
                        "WifiP2pWrapper",
                        "Cliente solicita conectar con $host"
                    )

                    discoveryGeneration++
                    discovering = false
                    connecting = false
                    cancelConnect()
                    listener.setDiscovering(false)

                    targetAddress = host
                    connectAttempts = 0
                    // The connect generation at scheduling time is captured in the
                    // PeerConnectRunnable, which is kept in connectTask and runs after 450 ms,
                    // with connectAttempts reset to 0.
                    val generation = connectGeneration
                    val runnable = PeerConnectRunnable(
                        this,
                        generation,
                        host
                    )
                    connectTask = runnable
                    handler.postDelayed(runnable, 450L)
                }
            }

            1 -> {
                val service = target as IntercomService
                // Ignored unless the service is initialized and neither stopping nor destroyed.
                if (service.initialized && !service.stopping && !service.destroyed) {
                    val info = payload as WifiGroupInfo
                    if (service.initialized && !service.stopping && !service.destroyed) {
                        DiagnosticLog.logDebug(
                            "IntercomService",
                            "Grupo Wi-Fi Direct formado: isGroupOwner=${info.isGroupOwner}, owner=" +
                                (if (info.ownerAddress.isBlank()) "(sin IP)" else info.ownerAddress)
                        )
                        service.serverActive = true
                        service.delayedJob?.cancel()
                        val wrapper = service.discovery
                        if (wrapper != null) {
                            // WifiP2pAction kind 4 takes the catch-all branch: it clears the
                            // connect request and pending tasks, keeping reconnectRequested only
                            // while the wrapper reports groupActive.
                            wrapper.runAction(WifiP2pAction(wrapper, 4))
                        }
                        // The group owner becomes the hub: client-side peer tracking is cleared
                        // and the TCP server is started.
                        if (info.isGroupOwner) {
                            service.hubStarting = true
                            service.clientMode = false
                            service.lastPeer = null
                            service.pendingPeer = null
                            service.startServer()
                        } else {
                            // Default group owner address of Wi-Fi Direct
                            val host = if (info.ownerAddress.isBlank()) "192.168.49.1" else info.ownerAddress
                            service.hubStarting = false
                            service.clientMode = true
                            if (!service.stopping && !service.destroyed) {
                                DiagnosticLog.logDebug(
                                    "IntercomService",
                                    "Iniciando cliente TCP hacia el Hub $host:8888"
                                )
                                service.serverActive = true
                                val current = service.clientLink
                                // An existing client already aimed at this owner is kept and only
                                // republished through StateAction 1, so a repeated group event
                                // does not reconnect.
                                if (current != null && service.hubHost == host) {
                                    if (service.clientMode) {
                                        service.updateState(StateAction(1, current))
                                    }
                                } else {
                                    // Switching to a new owner tears down the client, server,
                                    // capture, playback and session before a new HubClient is
                                    // built, so the old link is closed before clientLink is
                                    // replaced.
                                    service.closeClient()
                                    service.closeServer()
                                    if (service.audioActive) {
                                        service.stopCapture()
                                    }
                                    service.stopPlayback()
                                    service.clearSession()
                                    service.clientMode = true
                                    service.hubHost = host
                                    service.updateState(ModeUpdateTask(4, service))
                                    val scope = service.serviceScope
                                    val applicationContext = service.applicationContext
                                    val deviceId = service.deviceId
                                    val deviceName = service.deviceName
                                    val client = HubClient(
                                        scope,
                                        applicationContext,
                                        host,
                                        deviceId,
                                        deviceName,
                                        IntercomListener(service)
                                    )
                                    service.clientLink = client
                                    service.launchConnect()
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // Each peer maps to one DiscoveredPeerUi and the whole list is pushed as
                // StateAction 0; an empty peer list publishes an empty list.
                val devices = (target as List<WifiP2pPeer>).map { peer ->
                    DiscoveredPeerUi(
                        peer.name,
                        peer.address,
                        peer.statusLabel,
                        peer.available,
                        peer.isGroupOwner
                    )
                }
                (payload as IntercomService).updateState(StateAction(0, devices))
            }
        }
    }
}
