/*
 * Reacts to the Wi-Fi Direct channel being lost. Unless the wrapper is closed, it reports a
 * channel error, clears connection flags and pending tasks, and posts a channel re-initialisation
 * (WifiActionRunnable kind 4) after 1.5 s.
 */
package app.intercom;

import android.net.wifi.p2p.WifiP2pManager;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelDisconnectListener implements WifiP2pManager.ChannelListener {
    public final WifiDirectWrapper wrapper;
    public ChannelDisconnectListener(WifiDirectWrapper w) {
        this.wrapper = w;
    }
    @Override
    public final void onChannelDisconnected() {
        WifiDirectWrapper w = this.wrapper;
        Intrinsics.checkNotNullParameter(w, "");
        if (!w.closed) {
            w.listener.onError(WifiErrorKind.CHANNEL, "Se perdió el canal de Wi-Fi Direct. Reintentando enlace…");
            w.resetConnectionState();
            w.cancelScheduledTasks();
            w.discovering = false;
            w.connecting = false;
            w.connectRequested = false;
            w.reconnectRequested = false;
            // Retries are capped by the shared discoveryAttempts counter. Once it reaches 3,
            // nothing is posted and the wrapper stays idle.
            if (w.discoveryAttempts < 3) {
                w.discoveryAttempts++;
                w.handler.postDelayed(new WifiActionRunnable(w, 4), 1500);
            }
        }
    }
}
