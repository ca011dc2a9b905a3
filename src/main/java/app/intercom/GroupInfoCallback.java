/*
 * Receives the group details requested by ConnectionInfoCallback. For the current group
 * generation, it publishes the owner's device address to the service (event 6) whenever that
 * address is non-blank and differs from the stored groupName.
 */
package app.intercom;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;

import com.velsafen.walkietalkie.IntercomService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class GroupInfoCallback implements WifiP2pManager.GroupInfoListener {
    public final WifiDirectWrapper wrapper;
    public final int generation;
    public GroupInfoCallback(WifiDirectWrapper wifiDirectWrapper, int i) {
        this.wrapper = wifiDirectWrapper;
        this.generation = i;
    }
    @Override
    public final void onGroupInfoAvailable(WifiP2pGroup wifiP2pGroup) {
        WifiDirectWrapper wifiDirectWrapper = this.wrapper;
        Intrinsics.checkNotNullParameter(wifiDirectWrapper, "");
        // Cleared before the closed and generation checks, so every answer releases the in-flight
        // flag, including stale ones.
        wifiDirectWrapper.discoveryEnabled = false;
        if (!wifiDirectWrapper.closed) {
            int generation = this.generation;
            if (generation == wifiDirectWrapper.groupGeneration) {
                String name = null;
                if (wifiP2pGroup != null) {
                    WifiP2pDevice owner = wifiP2pGroup.getOwner();
                    if (owner != null) {
                        name = owner.deviceAddress;
                    }
                }
                if (name == null) {
                    name = "";
                }
                // A null group or owner gives a blank name and is ignored, which keeps the
                // previous groupName. The equality check stops event 6 from being sent again for
                // the same owner.
                if (!StringsKt.isBlank(name) && !Intrinsics.areEqual(name, wifiDirectWrapper.groupName)) {
                    wifiDirectWrapper.groupName = name;
                    IntercomService service = wifiDirectWrapper.listener.service;
                    service.runOnMainThread(new IntercomEventTask(service, name, 6));
                }
            }
        }
    }
}
