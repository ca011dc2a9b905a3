/*
 * An immutable snapshot: each change is a copy with some fields replaced, as StateAction builds
 * it, and the defaults describe a stopped service with no peers and no permissions. The derived
 * properties are computed from fields rather than stored, so they cannot drift apart from role,
 * hubReady or connectingAddress. For example, role CLIENT makes isActive true and isHub false,
 * while hubReady with role SEARCHING counts as both active and hub.
 */
package app.intercom

/**
 * What the service publishes and the screens draw.
 */
data class IntercomState(
    @JvmField val running: Boolean = false,
    @JvmField val role: Role = Role.SEARCHING,
    @JvmField val statusMessage: String = "Servicio de velsafen detenido.",
    @JvmField val peerCount: Int = 0,
    @JvmField val peers: List<DiscoveredPeerUi> = emptyList(),
    /** Wi-Fi Direct peer discovery is running. */
    @JvmField val discovering: Boolean = false,
    /** A hub is being created here (group requested, waiting for vehicles). */
    @JvmField val hubReady: Boolean = false,
    /** Address of the peer being joined. */
    @JvmField val connectingAddress: String? = null,
    /** Name of the vehicle that holds the talk turn. */
    @JvmField val speakerName: String? = null,
    @JvmField val transmitting: Boolean = false,
    @JvmField val receiving: Boolean = false,
    @JvmField val playingBack: Boolean = false,
    /** The permissions the intercom needs (microphone, nearby Wi-Fi) are granted. */
    @JvmField val micAvailable: Boolean = false,
    @JvmField val vehicleName: String = "",
    @JvmField val errorMessage: String? = null,
    /** Wi-Fi Direct is switched on. */
    @JvmField val wifiEnabled: Boolean = false,
) {
    /** A hub is up or being created, or this vehicle is in a caravan. */
    val isActive get() = hubReady || role == Role.SERVER || role == Role.CLIENT

    /** Hosting or joining is already under way. */
    fun isBusy() = isActive || connectingAddress != null

    /** The intercom runs and Wi-Fi Direct is on, so a caravan can be created or joined. */
    val ready get() = running && wifiEnabled

    /**
     * Unlike isActive, this leaves out role CLIENT, so a joined vehicle is active but is a hub
     * only if hubReady is also set.
     */
    val isHub get() = hubReady || role == Role.SERVER
}

