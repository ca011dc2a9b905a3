/*
 * Turns the system's peer list into WifiP2pPeer entries for the listener. Each device gets a
 * display name, a Spanish status label, an availability flag and its group-owner flag. The list is
 * then sorted and passed to listener.onPeers, and nothing is reported once the wrapper is closed.
 */
package app.intercom;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;

import comparing.ChainedComparator;
import sorting.SortKey;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PeerListCallback implements WifiP2pManager.PeerListListener {
    public final WifiDirectWrapper wrapper;
    public PeerListCallback(WifiDirectWrapper wifiDirectWrapper) {
        this.wrapper = wifiDirectWrapper;
    }
    @Override
    public final void onPeersAvailable(WifiP2pDeviceList wifiP2pDeviceList) {
        WifiDirectWrapper wifiDirectWrapper = this.wrapper;
        Intrinsics.checkNotNullParameter(wifiDirectWrapper, "");
        if (!wifiDirectWrapper.closed) {
            Collection<WifiP2pDevice> devices = wifiP2pDeviceList.getDeviceList();
            Intrinsics.checkNotNullExpressionValue(devices, "getDeviceList(...)");
            // Pre-sizes the result list to the device count.
            int size = CollectionsKt.collectionSizeOrDefault(devices, 10);
            ArrayList found = new ArrayList(size);
            for (WifiP2pDevice wifiP2pDevice : devices) {
                String deviceName = wifiP2pDevice.deviceName;
                String deviceAddress = wifiP2pDevice.deviceAddress;
                Intrinsics.checkNotNullExpressionValue(deviceAddress, "deviceAddress");
                // When orFallback picks the fallback, a device with address 02:11:22:aa:bb is
                // shown as "Vehículo aa:bb", from the last five characters.
                String deviceShortName = DisplayNames.orFallback(deviceName, "Vehículo ".concat(StringsKt.takeLast(deviceAddress, 5)));
                int status = wifiP2pDevice.status;
                // The status codes are the WifiP2pDevice constants: 0 connected, 1 invited, 2
                // failed, 3 available, 4 unavailable. Only 3 marks the peer as available.
                boolean available = status == 3;
                boolean groupOwner = wifiP2pDevice.isGroupOwner();
                // Any code outside 0 to 4 is labelled "Desconocido".
                found.add(new WifiP2pPeer(deviceShortName, deviceAddress, status != 0 ? status != 1 ? status != 2 ? status != 3 ? status != 4 ? "Desconocido" : "No disponible" : "Disponible" : "Falló la conexión" : "Invitación pendiente" : "Conectado", available, groupOwner));
            }
            // The order comes from the chained SortKey comparators. The listener gets the sorted
            // copy, not the found list itself.
            List peers = CollectionsKt.sortedWith(found, new ChainedComparator(new ChainedComparator(new SortKey(2), 2), 1));
            wifiDirectWrapper.listener.onPeers(peers);
        }
    }
}
