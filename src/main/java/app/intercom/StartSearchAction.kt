/*
 * Starts a client connection to a chosen device, but only while the service is initialized, not
 * stopping, not busy and in the SEARCHING role. Failing any of those guards returns silently. Past
 * them it checks the discovery permission and then system location, reporting the first failure
 * through an IntercomStateReducer entry. It then resets the service's retry and pending fields,
 * moves the UI to CONNECTING and hands a WifiP2pTask to the discovery.
 */
package app.intercom

import android.os.Build
import androidx.core.content.ContextCompat
import com.velsafen.walkietalkie.IntercomService

class StartSearchAction(
    val service: IntercomService,
    val deviceName: String,
    val hubName: String,
) : () -> Unit {
    override fun invoke() {
        if (service.initialized && !service.stopping) {
            if (!service.uiState.value.isBusy()) {
                val state = service.uiState.value
                if (state.role == Role.SEARCHING) {
                    // API 33 and above ask for the Nearby Wi-Fi permission; older releases need
                    // fine location instead.
                    val permission = if (Build.VERSION.SDK_INT >= 33) "android.permission.NEARBY_WIFI_DEVICES" else "android.permission.ACCESS_FINE_LOCATION"
                    // 0 is PackageManager.PERMISSION_GRANTED.
                    if (ContextCompat.checkSelfPermission(service, permission) == 0) {
                        if (!service.isLocationEnabled()) {
                            service.updateState(IntercomStateReducer.LOCATION_DISABLED)
                            return
                        }
                        // A blank device name returns without any state change.
                        if (deviceName.isNotBlank()) {
                            // The retry job is cancelled and cleared before the mode switch, so a
                            // pending hub retry cannot run after the service turns client.
                            service.serverRetryJob?.cancel()
                            service.serverRetryJob = null
                            service.connectRetries = 0
                            service.hubStarting = false
                            service.clientMode = true
                            service.pendingHost = deviceName
                            service.pendingPeer = hubName
                            service.lastHost = null
                            service.lastPeer = deviceName
                            // Kind 0 shows hubName in the status, stores deviceName as
                            // connectingAddress and clears the message.
                            service.updateState(ConnectingReducer(hubName, deviceName, 0))
                            // When discovery is null no task runs, yet the state already reads
                            // CONNECTING.
                            service.discovery?.let { it.runOnMainThread(WifiP2pTask(0, it, deviceName)) }
                            return
                        }
                        return
                    }
                    // Reached only when the permission is not granted; the other guards fall
                    // through silently.
                    service.updateState(IntercomStateReducer.CONNECT_PERMISSION_DENIED)
                }
            }
        }
    }
}
