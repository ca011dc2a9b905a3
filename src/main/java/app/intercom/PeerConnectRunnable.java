/*
 * Defers a call to WifiDirectWrapper.connectTo for one peer address, and the constructor used
 * decides how it behaves. The (generation, address) form is the scheduled-connect path: it clears
 * scheduledConnect and connects only while the wrapper is open and the generation still matches.
 * The (address, generation) form connects without either check.
 */
package app.intercom;

import kotlin.jvm.internal.Intrinsics;

public final class PeerConnectRunnable implements Runnable {
    public final int kind;
    public final WifiDirectWrapper wrapper;
    public final int generation;
    public final String peerAddress;
    /**
     * Kind 0, whose run first releases wrapper.scheduledConnect.
     */
    public PeerConnectRunnable(WifiDirectWrapper wifiDirectWrapper, int generation, String peerAddress) {
        this.kind = 0;
        this.wrapper = wifiDirectWrapper;
        this.generation = generation;
        this.peerAddress = peerAddress;
    }
    /**
     * Kind 1. Only the swapped argument order tells it apart from the other constructor.
     */
    public PeerConnectRunnable(WifiDirectWrapper wifiDirectWrapper, String address, int generation) {
        this.kind = 1;
        this.wrapper = wifiDirectWrapper;
        this.peerAddress = address;
        this.generation = generation;
    }
    @Override
    public final void run() {
        int index = this.kind;
        int generation = this.generation;
        String address = this.peerAddress;
        WifiDirectWrapper wifiDirectWrapper = this.wrapper;
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(wifiDirectWrapper, "");
                Intrinsics.checkNotNullParameter(address, "$peerAddress");
                // Cleared before the check, so a stale run still frees the slot for a new
                // scheduled connect.
                wifiDirectWrapper.scheduledConnect = null;
                if (!wifiDirectWrapper.closed && generation == wifiDirectWrapper.connectGeneration) {
                    wifiDirectWrapper.connectTo(generation, address);
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(wifiDirectWrapper, "");
                Intrinsics.checkNotNullParameter(address, "$peerAddress");
                wifiDirectWrapper.connectTo(generation, address);
        }
    }
}
