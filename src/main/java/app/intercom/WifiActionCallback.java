/*
 * Receives the result of a Wi-Fi Direct connect request made for one connect generation, and
 * ignores results for an older generation or a closed wrapper. On success, it replaces the pending
 * group and timeout tasks with a group check after 800 ms and a timeout after 18 s. On failure, it
 * retries through resetGroup and scheduleConnect for ERROR or BUSY while attempts remain, and
 * otherwise reports a final failure.
 */
package app.intercom;

import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;

import scheduling.DelayedTask;

public final class WifiActionCallback implements WifiP2pManager.ActionListener {
    public final WifiDirectWrapper wrapper;
    public final int generation;
    public final String peerAddress;
    public WifiActionCallback(WifiDirectWrapper wifiDirectWrapper, int generation, String peerAddress) {
        this.wrapper = wifiDirectWrapper;
        this.generation = generation;
        this.peerAddress = peerAddress;
    }
    @Override
    public final void onFailure(int reason) {
        WifiDirectWrapper w = this.wrapper;
        if (!w.closed) {
            int cur = w.connectGeneration;
            int gen = this.generation;
            if (gen == cur) {
                DiagnosticLog.logWarning("WifiP2pWrapper", "Fallo al iniciar Wi-Fi Direct: " + WifiDirectWrapper.describeError(reason), null);
                // Reason 0 is WifiP2pManager.ERROR and 2 is BUSY. Any other reason, such as
                // P2P_UNSUPPORTED (1), fails at once, and so does BUSY once connectAttempts has
                // reached 3.
                if ((reason == 2 || reason == 0) && w.connectAttempts < 3) {
                    w.resetGroup();
                    w.scheduleConnect(gen, this.peerAddress);
                } else {
                    w.failConnection("No se pudo conectar con el vehículo: " + WifiDirectWrapper.describeError(reason) + ". Mantén la app abierta en el otro teléfono y vuelve a intentarlo.");
                }
            }
        }
    }
    @Override
    public final void onSuccess() {
        WifiDirectWrapper w = this.wrapper;
        if (!w.closed) {
            int cur = w.connectGeneration;
            int gen = this.generation;
            if (gen == cur) {
                DiagnosticLog.logDebug("WifiP2pWrapper", "Invitación Wi-Fi Direct enviada; comprobando grupo…");
                if (!w.closed && gen == w.connectGeneration) {
                    // Removing the old callbacks first keeps at most one group check and one
                    // timeout pending.
                    Runnable gt = w.groupTask;
                    Handler h = w.handler;
                    if (gt != null) {
                        h.removeCallbacks(gt);
                    }
                    DelayedTask to = w.timeoutTask;
                    if (to != null) {
                        h.removeCallbacks(to);
                    }
                    // Both new tasks are created with this generation. The group check at 800 ms
                    // fires long before the 18000 ms timeout.
                    w.groupTask = new GroupTimeoutTask(w, gen);
                    h.postDelayed(w.groupTask, 800);
                    w.timeoutTask = new DelayedTask(gen, 1, w);
                    h.postDelayed(w.timeoutTask, 18000);
                }
            }
        }
    }
}
