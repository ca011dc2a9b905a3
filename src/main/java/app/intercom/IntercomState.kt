package app.intercom

/**
 * What the service publishes and the screens draw. The screens (Java) read the fields directly;
 * the service side names several of them differently, so those names are kept as aliases of the
 * one field (read below, written through the [copy] extension at the end of the file).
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
    val state get() = role
    val connection get() = role
    val statusText get() = statusMessage
    val isListening get() = discovering
    val connecting get() = hubReady
    val permissionsGranted get() = micAvailable
    val peerName get() = errorMessage

    /** A hub is up or being created, or this vehicle is in a caravan. */
    val isActive get() = hubReady || role == Role.SERVER || role == Role.CLIENT

    /** Hosting or joining is already under way. */
    fun isBusy() = isActive || connectingAddress != null

    /** The intercom runs and Wi-Fi Direct is on, so a caravan can be created or joined. */
    val ready get() = running && wifiEnabled

    val isHub get() = hubReady || role == Role.SERVER
}

/** [IntercomState.copy] that also takes the service side's names for the same fields. */
fun IntercomState.copy(
    running: Boolean = this.running,
    role: Role = this.role,
    statusMessage: String = this.statusMessage,
    peerCount: Int = this.peerCount,
    peers: List<DiscoveredPeerUi> = this.peers,
    discovering: Boolean = this.discovering,
    hubReady: Boolean = this.hubReady,
    connectingAddress: String? = this.connectingAddress,
    speakerName: String? = this.speakerName,
    transmitting: Boolean = this.transmitting,
    receiving: Boolean = this.receiving,
    playingBack: Boolean = this.playingBack,
    micAvailable: Boolean = this.micAvailable,
    vehicleName: String = this.vehicleName,
    errorMessage: String? = this.errorMessage,
    wifiEnabled: Boolean = this.wifiEnabled,
    scanNearby: Boolean = running,
    isRunning: Boolean = scanNearby,
    state: Role = role,
    connection: Role = state,
    statusText: String? = statusMessage,
    remainingMillis: Int = peerCount,
    clientDevices: List<DiscoveredPeerUi> = peers,
    visiblePeers: List<DiscoveredPeerUi> = clientDevices,
    isListening: Boolean = discovering,
    connected: Boolean = isListening,
    isTransmitting: Boolean = hubReady,
    clientPeerName: String? = connectingAddress,
    remoteUserName: String? = clientPeerName,
    pendingHost: String? = speakerName,
    localTalking: Boolean = transmitting,
    peerTransmitting: Boolean = receiving,
    remoteTalking: Boolean = peerTransmitting,
    isReceiving: Boolean = remoteTalking,
    isProcessing: Boolean = playingBack,
    serverDeviceName: String = vehicleName,
    peerName: String? = errorMessage,
    insufficientPermissionMessage: String? = peerName,
    lastError: String? = insufficientPermissionMessage,
    showWaitMessage: Boolean = wifiEnabled,
): IntercomState = copy(
    running = isRunning,
    role = connection,
    statusMessage = statusText ?: statusMessage,
    peerCount = remainingMillis,
    peers = visiblePeers,
    discovering = connected,
    hubReady = isTransmitting,
    connectingAddress = remoteUserName,
    speakerName = pendingHost,
    transmitting = localTalking,
    receiving = isReceiving,
    playingBack = isProcessing,
    micAvailable = micAvailable,
    vehicleName = serverDeviceName,
    errorMessage = lastError,
    wifiEnabled = showWaitMessage,
)
