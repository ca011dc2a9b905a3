package app.intercom;

/**
 * UI value for one discovered peer; two instances are equal only when all five fields match.
 */
public final class DiscoveredPeerUi {
    public final boolean available;
    public final String name;
    public final String address;
    public final boolean isHub;
    public final String statusLabel;

    public DiscoveredPeerUi(String name, String address, String statusLabel, boolean available, boolean isHub) {
        f1.o_2.A(name, "name");
        f1.o_2.A(address, "address");
        f1.o_2.A(statusLabel, "statusLabel");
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
        return f1.o_2.k(this.name, discoveredPeerUi.name) && f1.o_2.k(this.address, discoveredPeerUi.address) && f1.o_2.k(this.statusLabel, discoveredPeerUi.statusLabel) && this.available == discoveredPeerUi.available && this.isHub == discoveredPeerUi.isHub;
    }

    /**
     * Mixes the fields with the usual 31 multiplier. Any field added to equals must be added here
     * too, or equal objects could hash differently.
     */
    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isHub) + A.n_2.e(this.available, (this.statusLabel.hashCode() + (((this.name.hashCode() * 31) + this.address.hashCode()) * 31)) * 31, 31);
    }

    @Override
    public String toString() {
        return "DiscoveredPeerUi(name=" + this.name + ", address=" + this.address + ", statusLabel=" + this.statusLabel + ", available=" + this.available + ", isHub=" + this.isHub + ")";
    }
}
