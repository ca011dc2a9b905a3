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
        WifiDirectWrapper wifiDirectWrapper2 = this.wrapper;
        boolean z = false;
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(wifiDirectWrapper2, "");
                if (!wifiDirectWrapper2.closed) {
                    wifiDirectWrapper2.discoveryTask = null;
                    if (wifiDirectWrapper2.discovering) {
                        wifiDirectWrapper2.requestConnectionInfo();
                        wifiDirectWrapper2.discovering = false;
                        wifiDirectWrapper2.connecting = false;
                        wifiDirectWrapper2.listener.setDiscovering(false);
                        wifiDirectWrapper2.scheduleDiscoveryRetry();
                    }
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(wifiDirectWrapper2, "");
                wifiDirectWrapper2.listener.onError(WifiErrorKind.SYSTEM, "Este teléfono no tiene soporte de Wi-Fi Direct.");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(wifiDirectWrapper2, "");
                if (!wifiDirectWrapper2.closed) {
                    WifiManager wifiManager = wifiDirectWrapper2.wifiManager;
                    if (wifiManager != null && wifiManager.isWifiEnabled()) {
                        z = true;
                    }
                    wifiDirectWrapper2.listener.service.runOnMainThread(new PttActionTask(z, 1, wifiDirectWrapper2.listener.service));
                    wifiDirectWrapper2.runOnMainThread(new WifiP2pAction(wifiDirectWrapper2, 1));
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(wifiDirectWrapper2, "");
                if (!wifiDirectWrapper2.closed) {
                    wifiDirectWrapper2.retryTask = null;
                    if (!wifiDirectWrapper2.groupActive && (wifiDirectWrapper2.connectRequested || wifiDirectWrapper2.reconnectRequested) && wifiDirectWrapper2.isReady()) {
                        wifiDirectWrapper2.discoverPeers(false);
                    }
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(wifiDirectWrapper2, "");
                if (!wifiDirectWrapper2.closed) {
                    WifiP2pManager.Channel channel = null;
                    if (wifiDirectWrapper2.p2pManager != null) {
                        channel = wifiDirectWrapper2.p2pManager.initialize(wifiDirectWrapper2.context, Looper.getMainLooper(), wifiDirectWrapper2.channelListener);
                    }
                    wifiDirectWrapper2.channel = channel;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(wifiDirectWrapper2, "");
                wifiDirectWrapper2.stopDiscoveryTask = null;
                if (!wifiDirectWrapper2.closed && !wifiDirectWrapper2.groupActive && wifiDirectWrapper2.reconnectRequested && wifiDirectWrapper2.isReady() && wifiDirectWrapper2.p2pManager != null && wifiDirectWrapper2.channel != null) {
                    if (!wifiDirectWrapper2.hasLocationPermission()) {
                        wifiDirectWrapper2.reportPermissionError();
                    } else {
                        int generation = ++wifiDirectWrapper2.groupGeneration;
                        wifiDirectWrapper2.p2pManager.createGroup(wifiDirectWrapper2.channel, new CreateGroupListener(wifiDirectWrapper2, generation));
                    }
                }
        }
    }
}
