/*
 * Orders discovered Wi-Fi Direct peers by availability alone.
 */
package sorting;

import java.util.Comparator;

import app.intercom.WifiP2pPeer;

/** compareBy { key } over discovered peers; kind 2 puts available peers first. */
public final class SortKey implements Comparator<WifiP2pPeer> {
    public final int kind;

    public SortKey(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(WifiP2pPeer a, WifiP2pPeer b) {
        // Negating maps available to false, and false sorts before true. If a is available and b
        // is not, the result is compare(false, true) = -1; equal availability gives 0.
        return Boolean.compare(!a.available, !b.available);
    }
}
