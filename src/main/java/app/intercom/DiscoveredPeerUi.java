/*
 * Immutable value describing one discovered peer for display: its name, device address, status
 * label, whether it is available and whether it is a hub. equals and hashCode cover all five
 * fields. Two entries with the same address but a different label or flag are therefore unequal.
 */
package app.intercom;

import kotlin.jvm.internal.Intrinsics;

public final class DiscoveredPeerUi {
    public final boolean available;
    public final String name;
    public final String address;
    public final boolean isHub;
    public final String statusLabel;

    /**
     * Name, address and status label must be non-null; each check throws on null before any field
     * is assigned.
     */
    public DiscoveredPeerUi(String name, String address, String statusLabel, boolean available, boolean isHub) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(statusLabel, "statusLabel");
        this.name = name;
        this.address = address;
        this.statusLabel = statusLabel;
        this.available = available;
        this.isHub = isHub;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiscoveredPeerUi)) {
            return false;
        }
        DiscoveredPeerUi discoveredPeerUi = (DiscoveredPeerUi) obj;
        return Intrinsics.areEqual(this.name, discoveredPeerUi.name) && Intrinsics.areEqual(this.address, discoveredPeerUi.address) && Intrinsics.areEqual(this.statusLabel, discoveredPeerUi.statusLabel) && this.available == discoveredPeerUi.available && this.isHub == discoveredPeerUi.isHub;
    }

    @Override
    public int hashCode() {
        // Folds in name, address, statusLabel, available and isHub with multiplier 31. These are
        // the same fields equals compares, so equal peers always hash alike.
        return Boolean.hashCode(this.isHub) + ((this.statusLabel.hashCode() + (((this.name.hashCode() * 31) + this.address.hashCode()) * 31)) * 31 + Boolean.hashCode(this.available)) * 31;
    }

    @Override
    public String toString() {
        return "DiscoveredPeerUi(name=" + this.name + ", address=" + this.address + ", statusLabel=" + this.statusLabel + ", available=" + this.available + ", isHub=" + this.isHub + ")";
    }
}
