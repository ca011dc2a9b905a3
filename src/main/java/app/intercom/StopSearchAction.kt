/*
 * Turns this device into the hub under the same guard chain as StartSearchAction, reporting
 * HOST_PERMISSION_DENIED when the permission is missing. It then resets retry state and clears
 * every pending and last target. The UI moves to HOST_STARTED, and a WifiP2pAction is handed to
 * the discovery.
 */
package app.intercom

import android.os.Build
import androidx.core.content.ContextCompat
import com.velsafen.walkietalkie.IntercomService

class StopSearchAction(val service: IntercomService) : () -> Unit {
    override fun invoke() {
        if (service.initialized && !service.stopping) {
            if (!service.uiState.value.isBusy()) {
                val state = service.uiState.value
                if (state.role == Role.SEARCHING) {
                    val permission = if (Build.VERSION.SDK_INT >= 33) "android.permission.NEARBY_WIFI_DEVICES" else "android.permission.ACCESS_FINE_LOCATION"
                    if (ContextCompat.checkSelfPermission(service, permission) == 0) {
                        if (!service.isLocationEnabled()) {
                            service.updateState(IntercomStateReducer.LOCATION_DISABLED)
                            return
                        }
                        service.serverRetryJob?.cancel()
                        service.serverRetryJob = null
                        service.connectRetries = 0
                        // hubStarting true with clientMode false marks hosting. Clearing the host
                        // and peer fields below leaves no earlier connection target for later code
                        // to pick up.
                        service.hubStarting = true
                        service.clientMode = false
                        service.pendingHost = null
                        service.pendingPeer = null
                        service.lastHost = null
                        service.lastPeer = null
                        // Applied before the discovery call, so the UI shows the hub as ready even
                        // if discovery is null and nothing runs.
                        service.updateState(IntercomStateReducer.HOST_STARTED)
                        service.discovery?.let { it.runOnMainThread(WifiP2pAction(it, 3)) }
                        return
                    }
                    service.updateState(IntercomStateReducer.HOST_PERMISSION_DENIED)
                }
            }
        }
    }
}
