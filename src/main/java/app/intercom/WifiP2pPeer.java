/*
 * Value holder for one peer's name, address, status label, availability and group-owner flag, with
 * equality, hashing and text form over all five fields. The constructor checks none of them for
 * null.
 */
package app.intercom;

import kotlin.jvm.internal.Intrinsics;

public final class WifiP2pPeer {

    public final String name;
    public final String address;
    public final String statusLabel;
    public final boolean available;
    public final boolean isGroupOwner;

    public WifiP2pPeer(String name, String address, String statusLabel, boolean available, boolean isGroupOwner) {
        this.name = name;
        this.address = address;
        this.statusLabel = statusLabel;
        this.available = available;
        this.isGroupOwner = isGroupOwner;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WifiP2pPeer)) {
            return false;
        }
        WifiP2pPeer wifiP2pPeer = (WifiP2pPeer) obj;
        // Strings are compared with areEqual, which treats two nulls as equal; the booleans are
        // compared directly.
        if (!Intrinsics.areEqual(this.name, wifiP2pPeer.name) || !Intrinsics.areEqual(this.address, wifiP2pPeer.address) || !Intrinsics.areEqual(this.statusLabel, wifiP2pPeer.statusLabel) || this.available != wifiP2pPeer.available) {
            return false;
        }
        if (this.isGroupOwner != wifiP2pPeer.isGroupOwner) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, as
        // ((((name*31+address)*31+statusLabel)*31+available)*31+isGroupOwner), where
        // Boolean.hashCode gives 1231 for true and 1237 for false. All three strings are
        // dereferenced, so this needs them non-null.
        return Boolean.hashCode(this.isGroupOwner) + ((this.statusLabel.hashCode() + ((this.address.hashCode() + (this.name.hashCode() * 31)) * 31)) * 31 + Boolean.hashCode(this.available)) * 31;
    }

    @Override
    public final String toString() {
        return "WifiP2pPeer(name=" + this.name + ", address=" + this.address + ", statusLabel=" + this.statusLabel
                + ", available=" + this.available + ", isGroupOwner=" + this.isGroupOwner + ")";
    }
}
