/*
 * Holds the fixed state transitions as enum constants. Each one copies an IntercomState with some
 * fields replaced and leaves every other field as it was, and none computes a value from the
 * current fields. Each constant is itself a function from state to state, because invoke forwards
 * to that constant's reduce. That lets any entry go straight to updateState, as the search actions
 * do. The companion maps the service's event names onto distinct constants.
 */
package app.intercom

enum class IntercomStateReducer : (IntercomState) -> IntercomState {
    /**
     * Returns the state unchanged; REFRESH resolves here.
     */
    IDENTITY {
        override fun reduce(current: IntercomState) = current
    },

    HUB_NOT_READY {
        // errorMessage carries every user-facing error here, not only permission problems; most
        // entries change just that field.
        override fun reduce(current: IntercomState) = current.copy(errorMessage = "El Hub todavía no está listo.")
    },

    MIC_FAILED {
        override fun reduce(current: IntercomState) = current.copy(errorMessage = "No se pudo activar el micrófono.")
    },

    MIC_UNAVAILABLE {
        override fun reduce(current: IntercomState) = current.copy(errorMessage = "El micrófono no está disponible.")
    },

    MIC_PERMISSION_MISSING {
        override fun reduce(current: IntercomState) = current.copy(errorMessage = "Falta el permiso de micrófono.")
    },

    CHANNEL_BUSY {
        override fun reduce(current: IntercomState) = current.copy(errorMessage = "El canal está ocupado por otro vehículo.")
    },

    CHANNEL_RESTARTED {
        override fun reduce(current: IntercomState) = current.copy(errorMessage = "El canal se reinició. Vuelve a mantener pulsado en un instante.")
    },

    /**
     * The connect and host variants differ only in their text. StartSearchAction uses this one and
     * StopSearchAction uses HOST_PERMISSION_DENIED when the Nearby Wi-Fi or fine-location
     * permission is not granted.
     */
    CONNECT_PERMISSION_DENIED {
        override fun reduce(current: IntercomState) = current.copy(errorMessage = "Concede los permisos de Wi-Fi cercano para conectar.")
    },

    HOST_PERMISSION_DENIED {
        override fun reduce(current: IntercomState) = current.copy(errorMessage = "Concede los permisos de Wi-Fi cercano para crear la velsafen.")
    },

    WIFI_INACTIVE {
        // Wi-Fi off also empties the peer list and clears wifiEnabled, besides setting the
        // message.
        override fun reduce(current: IntercomState) = current.copy(
            peers = emptyList(),
            discovering = false,
            wifiEnabled = false,
            errorMessage = "Activa Wi-Fi para usar la velsafen."
        )
    },

    /**
     * Both search actions apply this when system location is off and then return before touching
     * any service fields. Role and status stay as they were.
     */
    LOCATION_DISABLED {
        override fun reduce(current: IntercomState) = current.copy(errorMessage = "Activa Ubicación del sistema para que Android permita descubrir vehículos por Wi-Fi Direct.")
    },

    /**
     * Resets the connection fields like SEARCHING does, but sets a message instead of clearing it.
     * The peers list and wifiEnabled are kept.
     */
    CARAVAN_CLOSED {
        override fun reduce(current: IntercomState) = current.copy(
            role = Role.SEARCHING,
            statusMessage = "La red de velsafen se cerró.",
            peerCount = 0,
            discovering = false,
            hubReady = false,
            connectingAddress = null,
            errorMessage = "Activa Ubicación y Wi-Fi para volver a abrir el Hub."
        )
    },

    TRANSMISSION_LOST {
        override fun reduce(current: IntercomState) = current.copy(errorMessage = "Se perdió la conexión durante la transmisión.")
    },

    /**
     * Identical to CONNECTION_LOST apart from the status text. Both keep errorMessage, so a prior
     * error stays visible.
     */
    RECONNECTING_HUB {
        override fun reduce(current: IntercomState) = current.copy(
            role = Role.RECONNECTING,
            statusMessage = "Reconectando con el Hub…",
            peerCount = 0,
            discovering = false,
            hubReady = false,
            connectingAddress = null
        )
    },

    CONNECTION_LOST {
        override fun reduce(current: IntercomState) = current.copy(
            role = Role.RECONNECTING,
            statusMessage = "Conexión perdida. Reintentando…",
            peerCount = 0,
            discovering = false,
            hubReady = false,
            connectingAddress = null
        )
    },

    /**
     * Changes only the status text; role and counts are untouched.
     */
    RETRY_CONNECTION {
        override fun reduce(current: IntercomState) = current.copy(statusMessage = "Reintentando conexión con el Hub…")
    },

    CONNECTING_HUB {
        // Leaves discovering, hubReady and connectingAddress unchanged.
        override fun reduce(current: IntercomState) = current.copy(
            role = Role.CONNECTING,
            statusMessage = "Conectando con el Hub…",
            peerCount = 0
        )
    },

    HOST_STARTED {
        // Hosting reports hubReady true while discovering stays false. Differs from
        // HOST_READY_ALT only by clearing the message.
        override fun reduce(current: IntercomState) = current.copy(
            role = Role.CONNECTING,
            statusMessage = "Hub listo. Esperando vehículos…",
            peerCount = 0,
            discovering = false,
            hubReady = true,
            connectingAddress = null,
            errorMessage = null
        )
    },

    /**
     * BECOMING_HUB resolves here. Because errorMessage is kept, an error set before hosting stays
     * visible, unlike with HOST_STARTED.
     */
    HOST_READY_ALT {
        override fun reduce(current: IntercomState) = current.copy(
            role = Role.CONNECTING,
            statusMessage = "Hub listo. Esperando vehículos…",
            peerCount = 0,
            discovering = false,
            hubReady = true,
            connectingAddress = null
        )
    },

    SEARCH_AGAIN {
        // Unlike SEARCHING, keeps peerCount and connectingAddress as they were.
        override fun reduce(current: IntercomState) = current.copy(
            role = Role.SEARCHING,
            statusMessage = "Buscando vehículos cercanos…",
            discovering = false,
            hubReady = false,
            errorMessage = null
        )
    },

    /**
     * Clears every connection-related field and the message, but keeps the peers list and
     * wifiEnabled.
     */
    SEARCHING {
        override fun reduce(current: IntercomState) = current.copy(
            role = Role.SEARCHING,
            statusMessage = "Buscando vehículos cercanos…",
            peerCount = 0,
            discovering = false,
            hubReady = false,
            connectingAddress = null,
            errorMessage = null
        )
    },

    /**
     * Same field resets as SEARCHING except that errorMessage is kept.
     */
    WIFI_LOST {
        override fun reduce(current: IntercomState) = current.copy(
            role = Role.SEARCHING,
            statusMessage = "Red Wi-Fi perdida. Buscando vehículos…",
            peerCount = 0,
            discovering = false,
            hubReady = false,
            connectingAddress = null
        )
    },

    /**
     * Only sets wifiEnabled back to true, undoing WIFI_INACTIVE's flag. The message that entry set
     * stays until CLEAR_MESSAGE runs.
     */
    HIDE_MESSAGE {
        override fun reduce(current: IntercomState) = current.copy(wifiEnabled = true)
    },

    CLEAR_MESSAGE {
        override fun reduce(current: IntercomState) = current.copy(errorMessage = null)
    },

    /**
     * The arguments are positional, so they follow the parameter order of IntercomState's copy.
     * Adding or reordering fields there shifts what each value here sets.
     */
    STOPPED {
        // Resets every field up to the last three, which keep their current values.
        override fun reduce(current: IntercomState) = current.copy(
            false,
            Role.SEARCHING,
            "Servicio detenido.",
            0,
            emptyList(),
            false,
            false,
            null,
            null,
            false,
            false,
            false,
            false
        )
    },

    ;

    /**
     * Makes every constant usable as an (IntercomState) -> IntercomState value without exposing
     * reduce.
     */
    override fun invoke(state: IntercomState): IntercomState = reduce(state)

    /** The names the service side uses for these constants. */
    companion object {
        val REFRESH get() = IDENTITY
        val TCP_CONNECTING get() = CONNECTING_HUB
        val TCP_DISCONNECTED get() = RECONNECTING_HUB
        val TCP_LOST get() = CONNECTION_LOST
        val UNAVAILABLE get() = WIFI_INACTIVE
        // AVAILABLE does not clear the Wi-Fi error text; it only restores wifiEnabled.
        val AVAILABLE get() = HIDE_MESSAGE
        val BECOMING_HUB get() = HOST_READY_ALT
        val HUB_CLOSED get() = CARAVAN_CLOSED
        val GROUP_INTERRUPTED get() = WIFI_LOST
        val NOTICE get() = CLEAR_MESSAGE
        val AUDIO_STOPPED get() = TRANSMISSION_LOST
        val RECONNECTING get() = RETRY_CONNECTION
        val DISCOVERY_STARTED get() = SEARCH_AGAIN
        val LOCATION_REQUIRED get() = LOCATION_DISABLED
    }

    /**
     * Each constant must override this; being protected, it is reached from outside only through
     * invoke.
     */
    protected abstract fun reduce(current: IntercomState): IntercomState
}
