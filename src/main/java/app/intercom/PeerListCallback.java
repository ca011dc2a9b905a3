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
            int size = CollectionsKt.collectionSizeOrDefault(devices, 10);
            ArrayList arrayList = new ArrayList(size);
            for (WifiP2pDevice wifiP2pDevice : devices) {
                String str = wifiP2pDevice.deviceName;
                String str2 = wifiP2pDevice.deviceAddress;
                Intrinsics.checkNotNullExpressionValue(str2, "deviceAddress");
                String deviceShortName = DisplayNames.orFallback(str, "Vehículo ".concat(StringsKt.takeLast(str2, 5)));
                String str3 = wifiP2pDevice.deviceAddress;
                Intrinsics.checkNotNullExpressionValue(str3, "deviceAddress");
                int status = wifiP2pDevice.status;
                boolean z = status == 3;
                boolean z2 = wifiP2pDevice.isGroupOwner();
                arrayList.add(new WifiP2pPeer(deviceShortName, str3, status != 0 ? status != 1 ? status != 2 ? status != 3 ? status != 4 ? "Desconocido" : "No disponible" : "Disponible" : "Falló la conexión" : "Invitación pendiente" : "Conectado", z, z2));
            }
            List peers = CollectionsKt.sortedWith(arrayList, new ChainedComparator(new ChainedComparator(new SortKey(2), 2), 1));
            wifiDirectWrapper.listener.onPeers(peers);
        }
    }
}
