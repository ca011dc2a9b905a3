/*
 * Handles the outcome of a peer discovery request for a WifiDirectWrapper. A result is ignored
 * once the wrapper is closed or a newer discovery generation has started. On failure it clears the
 * discovering and connecting flags, tells the listener discovery stopped, optionally reports an
 * error, and schedules a retry. On success it marks discovery active, replaces any queued
 * discovery task with a new one due in 25 seconds, and asks for the current peer list.
 */
package app.intercom;

import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;

public final class DiscoveryActionListener implements WifiP2pManager.ActionListener {
    public final WifiDirectWrapper wrapper;
    public final int generation;
    /**
     * When false, a failed discovery is retried without any error reaching the listener.
     */
    public final boolean reportErrors;

    public DiscoveryActionListener(WifiDirectWrapper wifiDirectWrapper, int generation, boolean reportErrors) {
        this.wrapper = wifiDirectWrapper;
        this.generation = generation;
        this.reportErrors = reportErrors;
    }

    @Override // android.net.wifi.p2p.WifiP2pManager.ActionListener
    public final void onFailure(int reason) {
        WifiDirectWrapper wifiDirectWrapper = this.wrapper;
        if (wifiDirectWrapper.closed || this.generation != wifiDirectWrapper.discoveryGeneration) {
            return;
        }
        wifiDirectWrapper.discovering = false;
        wifiDirectWrapper.connecting = false;
        IntercomListener intercomListener = wifiDirectWrapper.listener;
        intercomListener.setDiscovering(false);
        boolean report = this.reportErrors;
        if (report) {
            intercomListener.onError(WifiErrorKind.DISCOVERY, "No se pudo buscar vehículos: " + WifiDirectWrapper.describeError(reason));
        }
        // The retry is scheduled whether or not the error was reported.
        wifiDirectWrapper.scheduleDiscoveryRetry();
    }

    @Override // android.net.wifi.p2p.WifiP2pManager.ActionListener
    public final void onSuccess() {
        WifiDirectWrapper wifiDirectWrapper = this.wrapper;
        if (wifiDirectWrapper.closed || this.generation != wifiDirectWrapper.discoveryGeneration) {
            return;
        }
        wifiDirectWrapper.discovering = true;
        wifiDirectWrapper.connecting = false;
        wifiDirectWrapper.listener.setDiscovering(true);
        WifiActionRunnable wifiActionRunnable = wifiDirectWrapper.discoveryTask;
        Handler handler = wifiDirectWrapper.handler;
        // Removing the earlier task first keeps only one discovery timer queued, so each success
        // restarts the 25-second window instead of stacking timers.
        if (wifiActionRunnable != null) {
            handler.removeCallbacks(wifiActionRunnable);
        }
        WifiActionRunnable wifiActionRunnable2 = new WifiActionRunnable(wifiDirectWrapper, 0);
        wifiDirectWrapper.discoveryTask = wifiActionRunnable2;
        handler.postDelayed(wifiActionRunnable2, 25000L);
        // Peers are requested immediately rather than waiting for a peers-changed broadcast.
        WifiDirectWrapper.requestPeers(wifiDirectWrapper);
    }
}
