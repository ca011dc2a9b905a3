/*
 * Turns system Wi-Fi Direct broadcasts into WifiDirectWrapper updates and ignores them once the
 * wrapper is closed. A connection change triggers a connection-info query; when the link is down,
 * the discovery and connecting flags are cleared first. A peers change triggers a peer-list
 * request. A state change passes the enabled flag to the service on its main thread. A disable
 * also resets the wrapper: tasks are cancelled, the group generation advances, flags and the group
 * owner address are cleared, and an empty peer list is published.
 */
package app.intercom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.velsafen.walkietalkie.IntercomService;

import kotlin.jvm.internal.Intrinsics;

public final class P2pBroadcastReceiver extends BroadcastReceiver {
    public final WifiDirectWrapper wrapper;

    public P2pBroadcastReceiver(WifiDirectWrapper wifiDirectWrapper) {
        this.wrapper = wifiDirectWrapper;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        IntercomListener intercomListener;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        WifiDirectWrapper wifiDirectWrapper = this.wrapper;
        if (wifiDirectWrapper.closed) {
            return;
        }
        String action = intent.getAction();
        if (action != null) {
            // Each case confirms the action with equals, because different strings can share a
            // hash code.
            int hashCode = action.hashCode();
            intercomListener = wifiDirectWrapper.listener;
            switch (hashCode) {
                case -1772632330:
                    if (action.equals("android.net.wifi.p2p.CONNECTION_STATE_CHANGE")) {
                        NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                        // A missing networkInfo extra is treated like a connected link, so only
                        // the connection info is refreshed.
                        if (networkInfo == null || networkInfo.isConnected()) {
                            wifiDirectWrapper.requestConnectionInfo();
                            return;
                        }
                        wifiDirectWrapper.discovering = false;
                        wifiDirectWrapper.connecting = false;
                        intercomListener.setDiscovering(false);
                        wifiDirectWrapper.requestConnectionInfo();
                        return;
                    }
                    return;
                case -1566767901:
                    if (!action.equals("android.net.wifi.p2p.THIS_DEVICE_CHANGED")) {
                    }
                    return;
                case -1394739139:
                    if (action.equals("android.net.wifi.p2p.PEERS_CHANGED")) {
                        WifiDirectWrapper.requestPeers(wifiDirectWrapper);
                        return;
                    }
                    return;
                case 1695662461:
                    if (action.equals("android.net.wifi.p2p.STATE_CHANGED")) {
                        // 2 means Wi-Fi P2P is enabled
                        boolean enabled = intent.getIntExtra("wifi_p2p_state", 1) == 2;
                        IntercomService intercomService = intercomListener.service;
                        // The enabled flag reaches the service through a task run on its main
                        // thread, for both enable and disable events.
                        intercomService.runOnMainThread(new PttActionTask(enabled, 1, intercomService));
                        if (enabled) {
                            return;
                        }
                        // Only a disable goes past this point; an enable changes nothing else in
                        // the wrapper here.
                        wifiDirectWrapper.resetConnectionState();
                        wifiDirectWrapper.cancelScheduledTasks();
                        wifiDirectWrapper.cancelPendingEvent();
                        Runnable runnable = wifiDirectWrapper.stopDiscoveryTask;
                        if (runnable != null) {
                            wifiDirectWrapper.handler.removeCallbacks(runnable);
                        }
                        wifiDirectWrapper.stopDiscoveryTask = null;
                        // Advancing groupGeneration makes CreateGroupListener ignore any
                        // createGroup result still in flight.
                        wifiDirectWrapper.groupGeneration++;
                        wifiDirectWrapper.connectRequested = false;
                        wifiDirectWrapper.reconnectRequested = false;
                        wifiDirectWrapper.groupOwnerAddress = null;
                        wifiDirectWrapper.groupActive = false;
                        wifiDirectWrapper.discovering = false;
                        wifiDirectWrapper.connecting = false;
                        intercomListener.setDiscovering(false);
                        // Tells the listener there are no peers while Wi-Fi P2P is off.
                        intercomListener.onPeers(java.util.Collections.emptyList());
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
