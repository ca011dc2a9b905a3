/*
 * Runs one Wi-Fi Direct control step on a WifiDirectWrapper, chosen by kind when the action is
 * invoked. Kind 0 stops all activity and removes the group. Kind 1 refreshes peers and connection
 * info, and kind 2 starts user-requested discovery. Kind 3 switches to hub mode by tearing down
 * the current group and scheduling WifiActionRunnable kind 5. Any other kind clears pending
 * connect work.
 */
package app.intercom

internal class WifiP2pAction(
    private val wrapper: WifiDirectWrapper,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> run {
                wrapper.resetConnectionState()
                wrapper.cancelScheduledTasks()
                wrapper.cancelPendingEvent()
                // Removes a pending stop-discovery runnable from the handler and clears the
                // reference, so a scheduled hub-mode step does not run after this stop.
                wrapper.stopDiscoveryTask?.let(wrapper.handler::removeCallbacks)
                wrapper.stopDiscoveryTask = null

                with(wrapper) {
                    connectRequested = false
                    reconnectRequested = false
                    resetGroupState(resetAttempts = true)
                    cancelConnect()
                    removeGroup()
                    groupGeneration++
                    discovering = false
                    connecting = false
                    listener.setDiscovering(false)
                }
            }

            1 -> {
                if (!wrapper.hasLocationPermission()) {
                    wrapper.reportPermissionError()
                    // Without location permission, only the error is reported and no peer or
                    // connection request is made.
                    return
                }

                wrapper.requestPeers()
                wrapper.requestConnectionInfo()
            }

            2 -> {
                if (!wrapper.checkPrerequisites(requestedByUser = true)) return
                wrapper.connectRequested = true
                wrapper.reconnectRequested = false
                wrapper.resetConnectionState()
                wrapper.discoverPeers(userInitiated = true)
            }

            3 -> {
                // Hub mode is skipped when prerequisites fail or a group is already active.
                if (!wrapper.checkPrerequisites(requestedByUser = true) ||
                    wrapper.groupActive
                ) {
                    return
                }

                DiagnosticLog.logDebug(
                    "WifiP2pWrapper",
                    "Modo Hub: creando grupo autónomo para aceptar varios vehículos"
                )

                with(wrapper) {
                    reconnectRequested = true
                    connectRequested = false
                    resetConnectionState()
                    cancelScheduledTasks()
                    resetGroupState(resetAttempts = false)
                    cancelConnect()
                    removeGroup()
                    // The 700 ms delay runs WifiActionRunnable kind 5 after removal of the old
                    // group has been requested; the runnable is kept in stopDiscoveryTask so kind
                    // 0 can remove it from the handler.
                    stopDiscoveryTask = WifiActionRunnable(wrapper, 5)
                    handler.postDelayed(
                        stopDiscoveryTask!!,
                        700L
                    )
                }
            }

            else -> {
                wrapper.connectRequested = false
                // reconnectRequested is kept while the wrapper reports groupActive, and cleared
                // otherwise.
                if (!wrapper.groupActive) {
                    wrapper.reconnectRequested = false
                }
                wrapper.cancelPendingEvent()
                wrapper.cancelScheduledTasks()
                wrapper.resetGroupState(resetAttempts = true)
            }
        }
    }
}
