/*
 * Immutable value describing a local IPv4 endpoint: the address, the name of the network interface
 * it belongs to, and its prefix length. equals compares all three fields. hashCode combines them
 * with multiplier 31 in the same order, so equal endpoints hash alike.
 */
package app.intercom;

import java.net.Inet4Address;

import kotlin.jvm.internal.Intrinsics;

public final class P2pLocalEndpoint {
    public final Inet4Address localAddress;
    public final String interfaceName;
    public final int prefixLength;

    public P2pLocalEndpoint(Inet4Address localAddress, String interfaceName, int prefixLength) {
        this.localAddress = localAddress;
        this.interfaceName = interfaceName;
        this.prefixLength = prefixLength;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof P2pLocalEndpoint)) {
            return false;
        }
        P2pLocalEndpoint p2pLocalEndpoint = (P2pLocalEndpoint) obj;
        return Intrinsics.areEqual(this.localAddress, p2pLocalEndpoint.localAddress) && Intrinsics.areEqual(this.interfaceName, p2pLocalEndpoint.interfaceName) && this.prefixLength == p2pLocalEndpoint.prefixLength;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.prefixLength) + ((this.interfaceName.hashCode() + (this.localAddress.hashCode() * 31)) * 31);
    }

    @Override
    public String toString() {
        return "P2pLocalEndpoint(localAddress=" + this.localAddress + ", interfaceName=" + this.interfaceName + ", prefixLength=" + this.prefixLength + ")";
    }
}
