/*
 * Orders Wi-Fi Direct peers in two stages: the base comparator decides first, and only a tie falls
 * to the tie-breaker picked by kind, where every kind but 2 compares names.
 */
package comparing;

import java.util.Comparator;

import app.intercom.WifiP2pPeer;

/**
 * thenBy { key }: orders by the base comparator, then by the key picked by kind: 2 group owners
 * first, 1 name ignoring case.
 */
public final class ChainedComparator implements Comparator<WifiP2pPeer> {
    public final Comparator<WifiP2pPeer> base;
    public final int kind;

    public ChainedComparator(Comparator<WifiP2pPeer> base, int kind) {
        this.base = base;
        this.kind = kind;
    }

    @Override
    public int compare(WifiP2pPeer a, WifiP2pPeer b) {
        int result = base.compare(a, b);
        if (result != 0) {
            return result;
        }
        if (kind == 2) {
            // Negating puts owners first: owner a against non-owner b gives compare(false, true) =
            // -1.
            return Boolean.compare(!a.isGroupOwner, !b.isGroupOwner);
        }
        return a.name.compareToIgnoreCase(b.name);
    }
}
