/*
 * Describes a formed group for the service: whether this device owns the group, and the owner's IP
 * address as text, which is empty when unknown. networkName is always empty with the only
 * constructor. Equality and hashing cover all three fields.
 */
package app.intercom;

import kotlin.jvm.internal.Intrinsics;

public final class WifiGroupInfo {
    public final boolean isGroupOwner;
    public final String groupOwnerAddress;
    public final String networkName;
    /** Name the callers use for groupOwnerAddress. */
    public String getOwnerAddress() {
        return this.groupOwnerAddress;
    }

    public WifiGroupInfo(String groupOwnerAddress, boolean isGroupOwner) {
        this.isGroupOwner = isGroupOwner;
        this.groupOwnerAddress = groupOwnerAddress;
        this.networkName = "";
    }
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WifiGroupInfo)) {
            return false;
        }
        WifiGroupInfo wifiGroupInfo = (WifiGroupInfo)obj;
        if (this.isGroupOwner != wifiGroupInfo.isGroupOwner) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupOwnerAddress, wifiGroupInfo.groupOwnerAddress)) {
            return false;
        }
        return Intrinsics.areEqual(this.networkName, wifiGroupInfo.networkName);
    }
    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme over isGroupOwner, groupOwnerAddress and
        // networkName, in line with equals. groupOwnerAddress must be non-null;
        // ConnectionInfoCallback passes an empty string instead of null.
        return this.networkName.hashCode() + (this.groupOwnerAddress.hashCode() + Boolean.hashCode(this.isGroupOwner) * 31) * 31;
    }
    @Override
    public final String toString() {
        return "WifiP2pGroupInfo(isGroupOwner=" + this.isGroupOwner + ", groupOwnerAddress=" + this.groupOwnerAddress + ", networkName=" + this.networkName + ")";
    }
}
