/*
 * Handles the system's answer to a connection-info request for one group generation, and drops
 * answers that arrive after close or for an older generation. When a group is formed, it stops
 * discovery and connecting. It notifies the service only when the owner role and address differ
 * from the last ones seen, and then asks once for group details through GroupInfoCallback. When no
 * group exists but one was active, it clears the group state and posts a group-lost event to the
 * service.
 */
package app.intercom;

import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import com.velsafen.walkietalkie.IntercomService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.net.InetAddress;

public final class ConnectionInfoCallback implements WifiP2pManager.ConnectionInfoListener {
    public final WifiDirectWrapper wrapper;
    public final int generation;
    public ConnectionInfoCallback(WifiDirectWrapper wrapper, int generation) {
        this.wrapper = wrapper;
        this.generation = generation;
    }
    @Override
    public final void onConnectionInfoAvailable(WifiP2pInfo info) {
        String newOwnerAddress;
        WifiDirectWrapper wrapper = this.wrapper;
        Intrinsics.checkNotNullParameter(wrapper, "");
        // WifiActionRunnable increments groupGeneration before each createGroup, so answers that
        // carry an earlier number fail this check.
        if (!wrapper.closed && this.generation == wrapper.groupGeneration) {
            if (info.groupFormed) {
                InetAddress address = info.groupOwnerAddress;
                // A missing owner address becomes an empty string so the key and the log still
                // work, and the log prints "(sin IP)" in its place.
                if (address == null || (newOwnerAddress = address.getHostAddress()) == null) {
                    newOwnerAddress = "";
                }
                String key = info.isGroupOwner + "|" + newOwnerAddress;
                wrapper.discovering = false;
                wrapper.connecting = false;
                wrapper.connectRequested = false;
                wrapper.cancelScheduledTasks();
                wrapper.cancelPendingEvent();
                wrapper.resetConnectionState();
                wrapper.listener.setDiscovering(false);
                // Only a change of role or owner address reports a new group, so repeated
                // callbacks for the same group do not notify the service again.
                if (!Intrinsics.areEqual(key, wrapper.groupOwnerAddress)) {
                    wrapper.groupOwnerAddress = key;
                    wrapper.groupActive = true;
                    wrapper.resetConnectionState();
                    DiagnosticLog.logDebug("WifiP2pWrapper", "Grupo Wi-Fi Direct detectado: isGroupOwner=" + info.isGroupOwner + ", owner=" + (StringsKt.isBlank(newOwnerAddress) ? "(sin IP)" : newOwnerAddress));
                    WifiGroupInfo groupInfo = new WifiGroupInfo(newOwnerAddress, info.isGroupOwner);
                    IntercomService service = wrapper.listener.service;
                    service.runOnMainThread(new WifiP2pTask(1, service, groupInfo));
                }
                // discoveryEnabled acts here as an in-flight flag for requestGroupInfo.
                // GroupInfoCallback clears it when its answer arrives, so only one request is
                // outstanding at a time.
                if (!wrapper.discoveryEnabled && wrapper.p2pManager != null && wrapper.channel != null && wrapper.hasLocationPermission()) {
                    wrapper.discoveryEnabled = true;
                    int requestGeneration = wrapper.groupGeneration;
                    try {
                        wrapper.p2pManager.requestGroupInfo(wrapper.channel, new GroupInfoCallback(wrapper, requestGeneration));
                    } catch (SecurityException e) {
                        wrapper.discoveryEnabled = false;
                        wrapper.reportPermissionError();
                    }
                }
            } else if (wrapper.groupActive) {
                DiagnosticLog.logWarning("WifiP2pWrapper", "Grupo Wi-Fi Direct perdido (callback del sistema)", null);
                wrapper.groupActive = false;
                wrapper.groupOwnerAddress = null;
                wrapper.groupName = null;
                wrapper.discovering = false;
                wrapper.connecting = false;
                wrapper.listener.setDiscovering(false);
                wrapper.listener.service.runOnMainThread(new GroupEventTask(0, wrapper.listener.service));
            }
        }
    }
}
