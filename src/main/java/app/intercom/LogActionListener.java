/*
 * Action listener for Wi-Fi Direct calls whose outcome needs no handling. Failures are written
 * only to the Android log with a readable reason, not to the diagnostic buffer, and success does
 * nothing.
 */
package app.intercom;

import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

public final class LogActionListener implements WifiP2pManager.ActionListener {
    public final WifiDirectWrapper wrapper;

    public LogActionListener(WifiDirectWrapper wifiDirectWrapper) {
        this.wrapper = wifiDirectWrapper;
    }

    @Override // android.net.wifi.p2p.WifiP2pManager.ActionListener
    public final void onFailure(int reason) {
        Log.w("WifiP2pWrapper", "Operación Wi-Fi Direct no completada: " + WifiDirectWrapper.describeError(reason));
    }

    @Override // android.net.wifi.p2p.WifiP2pManager.ActionListener
    public final void onSuccess() {
    }
}
