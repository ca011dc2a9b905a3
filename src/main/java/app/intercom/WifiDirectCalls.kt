/*
 * Extension functions on WifiDirectWrapper. A member function wins over an extension with the same
 * signature, so the bodies of checkPrerequisites and discoverPeers resolve to the wrapper's own
 * methods. resetGroupState clears only timers and, optionally, counters, and leaves the group,
 * connectGeneration and targetAddress alone.
 */
package app.intercom

// Calls on the Wi-Fi Direct wrapper in the form its Kotlin callers use.

fun WifiDirectWrapper.checkPrerequisites(requestedByUser: Boolean) = checkPrerequisites(requestedByUser)

fun WifiDirectWrapper.discoverPeers(userInitiated: Boolean) = discoverPeers(userInitiated)

fun WifiDirectWrapper.requestPeers() = WifiDirectWrapper.requestPeers(this)

fun WifiDirectWrapper.runAction(action: () -> Any?) = runOnMainThread(action)

/** Drops the pending group poll and connect timeout; with [resetAttempts], the attempt counters. */
fun WifiDirectWrapper.resetGroupState(resetAttempts: Boolean) {
    groupTask?.let(handler::removeCallbacks)
    groupTask = null
    timeoutTask?.let(handler::removeCallbacks)
    timeoutTask = null
    if (resetAttempts) {
        connectAttempts = 0
        discoveryAttempts = 0
    }
}
