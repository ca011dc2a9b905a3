/*
 * Runs one of several deferred wrapper actions, chosen by kind. Kind 0 ends a discovery that is
 * still running and schedules a retry, and kind 1 reports missing Wi-Fi Direct support. Kind 2
 * publishes whether Wi-Fi is on and runs WifiP2pAction kind 1 on the main thread, and kind 3
 * restarts peer discovery while a connect or reconnect is wanted. Kind 4 re-creates the P2P
 * channel, and any other kind tries to create a group for reconnection. Kind 1 is the only one
 * that does not check whether the wrapper is closed.
 */
package app.intercom;

import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

public final class WifiActionRunnable implements Runnable {
    public final int kind;
    public final WifiDirectWrapper wrapper;
    public WifiActionRunnable(WifiDirectWrapper wifiDirectWrapper, int i) {
        this.kind = i;
        this.wrapper = wifiDirectWrapper;
    }
    @Override
    public final void run() {
        int index = this.kind;
        WifiDirectWrapper wrapper = this.wrapper;
        boolean wifiEnabled = false;
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(wrapper, "");
                if (!wrapper.closed) {
                    // Clearing the reference shows that no discovery timeout is pending any more.
                    wrapper.discoveryTask = null;
                    // Only a discovery still marked active is ended. It first requests connection
                    // info in case a group formed anyway, then resets the flags and schedules a
                    // retry.
                    if (wrapper.discovering) {
                        wrapper.requestConnectionInfo();
                        wrapper.discovering = false;
                        wrapper.connecting = false;
                        wrapper.listener.setDiscovering(false);
                        wrapper.scheduleDiscoveryRetry();
                    }
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(wrapper, "");
                wrapper.listener.onError(WifiErrorKind.SYSTEM, "Este teléfono no tiene soporte de Wi-Fi Direct.");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(wrapper, "");
                if (!wrapper.closed) {
                    WifiManager wifiManager = wrapper.wifiManager;
                    // A missing WifiManager counts as Wi-Fi off.
                    if (wifiManager != null && wifiManager.isWifiEnabled()) {
                        wifiEnabled = true;
                    }
                    wrapper.listener.service.runOnMainThread(new PttActionTask(wifiEnabled, 1, wrapper.listener.service));
                    wrapper.runOnMainThread(new WifiP2pAction(wrapper, 1));
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(wrapper, "");
                if (!wrapper.closed) {
                    wrapper.retryTask = null;
                    // Discovery restarts only when no group is active, a connect or reconnect is
                    // still requested, and the wrapper is ready.
                    if (!wrapper.groupActive && (wrapper.connectRequested || wrapper.reconnectRequested) && wrapper.isReady()) {
                        wrapper.discoverPeers(false);
                    }
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(wrapper, "");
                if (!wrapper.closed) {
                    WifiP2pManager.Channel channel = null;
                    if (wrapper.p2pManager != null) {
                        // ChannelDisconnectListener posts this kind. The new channel reuses
                        // channelListener on the main looper, so a later loss leads back here, and
                        // without a p2pManager the channel becomes null.
                        channel = wrapper.p2pManager.initialize(wrapper.context, Looper.getMainLooper(), wrapper.channelListener);
                    }
                    wrapper.channel = channel;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(wrapper, "");
                wrapper.stopDiscoveryTask = null;
                // Clearing stopDiscoveryTask first frees its slot, even when no group is then
                // created.
                if (!wrapper.closed && !wrapper.groupActive && wrapper.reconnectRequested && wrapper.isReady() && wrapper.p2pManager != null && wrapper.channel != null) {
                    if (!wrapper.hasLocationPermission()) {
                        wrapper.reportPermissionError();
                    } else {
                        // Callbacks from earlier group attempts carry the old number, so after
                        // this increment they fail the generation checks in ConnectionInfoCallback
                        // and GroupInfoCallback.
                        int generation = ++wrapper.groupGeneration;
                        wrapper.p2pManager.createGroup(wrapper.channel, new CreateGroupListener(wrapper, generation));
                    }
                }
        }
    }
}
