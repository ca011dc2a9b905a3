/*
 * Moves every report into the service on the main thread. Errors become a StateUpdate, while
 * discovery, peer and TCP reports are wrapped in task objects that the service runs. Before its
 * update, a CONNECT error also clears client mode and both pending targets, so the search that
 * follows starts with no join in progress.
 */
package app.intercom

import com.velsafen.walkietalkie.IntercomService

/**
 * Reports from the Wi-Fi Direct wrapper, the TCP hub and the TCP client to the service; every
 * report is handled on the main thread.
 */
class IntercomListener(@JvmField val service: IntercomService) {
    /** A Wi-Fi Direct failure: a failed join returns to the search, others only show [message]. */
    fun onError(kind: WifiErrorKind, message: String) {
        // The warning is logged at once on the calling thread; only the state change waits for the
        // main thread.
        DiagnosticLog.logWarning("IntercomService", "Wi-Fi Direct ($kind): $message", null)
        service.runOnMainThread {
            when (kind) {
                WifiErrorKind.CONNECT -> {
                    service.clientMode = false
                    service.pendingHost = null
                    service.pendingPeer = null
                    service.updateState(StateUpdate(message, 4))
                }
                WifiErrorKind.DISCOVERY -> service.updateState(StateUpdate(message, 5))
                else -> service.updateState(StateUpdate(message, 0))
            }
        }
    }

    /** Peer discovery started or stopped. */
    fun setDiscovering(active: Boolean) {
        service.runOnMainThread(PttActionTask(service, active, 0))
    }

    fun onPeers(peers: List<WifiP2pPeer>) {
        service.runOnMainThread(WifiP2pTask(2, peers, service))
    }

    /** Phase of the TCP link to the hub. */
    fun onConnectionState(state: ConnectionState, attempt: Int) {
        service.runOnMainThread(TcpStateHandler(service, state, attempt))
    }
}
