/*
 * Receives the result of a Wi-Fi Direct group creation request made by a WifiDirectWrapper. Both
 * callbacks first drop stale results: nothing happens if the wrapper is closed, its group
 * generation has moved on, or reconnection is no longer requested. A failure switches the wrapper
 * to discoverable mode by clearing the reconnect flag, setting the connect flag and restarting
 * peer discovery. A success queues a mode 1 GroupTimeoutTask that waits for the group to appear.
 */
package app.intercom;

import android.net.wifi.p2p.WifiP2pManager;

public final class CreateGroupListener implements WifiP2pManager.ActionListener {
    public final WifiDirectWrapper wrapper;
    /**
     * Group generation captured when the request was made; any later change in the wrapper makes
     * both callbacks ignore this result.
     */
    public final int generation;

    public CreateGroupListener(WifiDirectWrapper wifiDirectWrapper, int generation) {
        this.wrapper = wifiDirectWrapper;
        this.generation = generation;
    }

    @Override // android.net.wifi.p2p.WifiP2pManager.ActionListener
    public final void onFailure(int reason) {
        WifiDirectWrapper wifiDirectWrapper = this.wrapper;
        if (wifiDirectWrapper.closed || this.generation != wifiDirectWrapper.groupGeneration || !wifiDirectWrapper.reconnectRequested) {
            return;
        }
        DiagnosticLog.logWarning("WifiP2pWrapper", "createGroup falló (" + WifiDirectWrapper.describeError(reason) + "); recurriendo a modo discoverable", null);
        wifiDirectWrapper.reconnectRequested = false;
        wifiDirectWrapper.connectRequested = true;
        // Called before discovery restarts, so whatever event was pending does not also run after
        // the fallback.
        wifiDirectWrapper.cancelPendingEvent();
        wifiDirectWrapper.discoverPeers(false);
    }

    @Override // android.net.wifi.p2p.WifiP2pManager.ActionListener
    public final void onSuccess() {
        WifiDirectWrapper wifiDirectWrapper = this.wrapper;
        if (wifiDirectWrapper.closed || this.generation != wifiDirectWrapper.groupGeneration || !wifiDirectWrapper.reconnectRequested) {
            return;
        }
        DiagnosticLog.logDebug("WifiP2pWrapper", "createGroup aceptado: esperando difusión del grupo en el sistema");
        wifiDirectWrapper.cancelPendingEvent();
        GroupTimeoutTask groupTimeoutTask = new GroupTimeoutTask(wifiDirectWrapper);
        wifiDirectWrapper.pendingEventTask = groupTimeoutTask;
        // The first check comes after 900 ms, and the task then repeats every 2000 ms. That gives
        // checks at 0.9 s, 2.9 s and 4.9 s; if the group is still not active after the third, the
        // task falls back to discovery.
        wifiDirectWrapper.handler.postDelayed(groupTimeoutTask, 900L);
    }
}
