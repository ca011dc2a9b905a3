/*
 * Runnable posted on the wrapper's handler that queries Wi-Fi Direct connection info until a group
 * is active. The count field serves both modes: in mode 0 it holds the connect generation the task
 * belongs to, and in mode 1 it counts attempts starting from zero.
 */
package app.intercom;

/**
 * Mode 0 polls connection info until the group becomes active; mode 1 waits for a
 * created group to be broadcast and falls back to discoverable mode after 3 tries.
 */
public final class GroupTimeoutTask implements Runnable {
    public final int mode;
    public final WifiDirectWrapper wrapper;
    public int count;

    public GroupTimeoutTask(WifiDirectWrapper wifiDirectWrapper, int generation) {
        this.mode = 0;
        this.wrapper = wifiDirectWrapper;
        this.count = generation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        WifiDirectWrapper wifiDirectWrapper = this.wrapper;
        switch (mode) {
            case 0:
                // A newer connect generation means a later attempt owns the polling, so this stale
                // task stops without rescheduling.
                if (wifiDirectWrapper.closed || this.count != wifiDirectWrapper.connectGeneration) {
                    return;
                }
                // groupTask is cleared before the query and set back only when another run is
                // queued, so it is non-null only while a retry is pending.
                wifiDirectWrapper.groupTask = null;
                wifiDirectWrapper.requestConnectionInfo();
                // Checked again after the query, which can update the group and generation state.
                if (wifiDirectWrapper.closed || this.count != wifiDirectWrapper.connectGeneration || wifiDirectWrapper.groupActive) {
                    return;
                }
                wifiDirectWrapper.groupTask = this;
                // Repeats every 800 ms until the group is active or the generation changes; this
                // mode has no attempt limit.
                wifiDirectWrapper.handler.postDelayed(this, 800L);
                return;
            default:
                // Stops quietly and empties the pending-event slot once the group is up or
                // reconnection has been cancelled.
                if (wifiDirectWrapper.closed || !wifiDirectWrapper.reconnectRequested || wifiDirectWrapper.groupActive) {
                    wifiDirectWrapper.pendingEventTask = null;
                    return;
                }
                wifiDirectWrapper.requestConnectionInfo();
                int attempts = this.count + 1;
                this.count = attempts;
                // count goes 1, 2, 3: the first two runs reschedule after 2000 ms and the third
                // falls through to the discoverable fallback.
                if (attempts < 3) {
                    wifiDirectWrapper.handler.postDelayed(this, 2000L);
                    return;
                }
                DiagnosticLog.logWarning("WifiP2pWrapper", "createGroup no difundió el grupo a tiempo; modo discoverable", null);
                wifiDirectWrapper.reconnectRequested = false;
                wifiDirectWrapper.connectRequested = true;
                wifiDirectWrapper.cancelPendingEvent();
                wifiDirectWrapper.discoverPeers(false);
                wifiDirectWrapper.pendingEventTask = null;
                return;
        }
    }

    public GroupTimeoutTask(WifiDirectWrapper wifiDirectWrapper) {
        this.mode = 1;
        this.wrapper = wifiDirectWrapper;
    }
}
