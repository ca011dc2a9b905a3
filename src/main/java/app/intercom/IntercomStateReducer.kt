package app.intercom

import app.intercom.Role as ConnectionState

/**
 * Each constant is a pure transform of IntercomState; invoke forwards to reduce, so constants can
 * be passed directly to updateState.
 */
enum class IntercomStateReducer : (IntercomState) -> IntercomState {
    IDENTITY {
        override fun reduce(current: IntercomState) = current
    },

    HUB_NOT_READY {
        // insufficientPermissionMessage carries every user-facing error here, not only permission
        // problems; most entries change just that field.
        override fun reduce(current: IntercomState) = current.copy(insufficientPermissionMessage = "El Hub todavía no está listo.")
    },

    MIC_FAILED {
        override fun reduce(current: IntercomState) = current.copy(insufficientPermissionMessage = "No se pudo activar el micrófono.")
    },

    MIC_UNAVAILABLE {
        override fun reduce(current: IntercomState) = current.copy(insufficientPermissionMessage = "El micrófono no está disponible.")
    },

    MIC_PERMISSION_MISSING {
        override fun reduce(current: IntercomState) = current.copy(insufficientPermissionMessage = "Falta el permiso de micrófono.")
    },

    CHANNEL_BUSY {
        override fun reduce(current: IntercomState) = current.copy(insufficientPermissionMessage = "El canal está ocupado por otro vehículo.")
    },

    CHANNEL_RESTARTED {
        override fun reduce(current: IntercomState) = current.copy(insufficientPermissionMessage = "El canal se reinició. Vuelve a mantener pulsado en un instante.")
    },

    CONNECT_PERMISSION_DENIED {
        override fun reduce(current: IntercomState) = current.copy(insufficientPermissionMessage = "Concede los permisos de Wi-Fi cercano para conectar.")
    },

    HOST_PERMISSION_DENIED {
        override fun reduce(current: IntercomState) = current.copy(insufficientPermissionMessage = "Concede los permisos de Wi-Fi cercano para crear la velsafen.")
    },

    WIFI_INACTIVE {
        // Wi-Fi off also empties the peer list and clears showWaitMessage, besides setting the
        // message.
        override fun reduce(current: IntercomState) = current.copy(
            peers = emptyList(),
            connected = false,
            showWaitMessage = false,
            insufficientPermissionMessage = "Activa Wi-Fi para usar la velsafen."
        )
    },

    LOCATION_DISABLED {
        override fun reduce(current: IntercomState) = current.copy(insufficientPermissionMessage = "Activa Ubicación del sistema para que Android permita descubrir vehículos por Wi-Fi Direct.")
    },

    CARAVAN_CLOSED {
        // Returns to SEARCHING like SEARCHING itself, but sets a recovery hint instead of clearing
        // the message.
        override fun reduce(current: IntercomState) = current.copy(
            state = ConnectionState.SEARCHING,
            statusText = "La red de velsafen se cerró.",
            remainingMillis = 0,
            connected = false,
            isTransmitting = false,
            remoteUserName = null,
            insufficientPermissionMessage = "Activa Ubicación y Wi-Fi para volver a abrir el Hub."
        )
    },

    TRANSMISSION_LOST {
        override fun reduce(current: IntercomState) = current.copy(insufficientPermissionMessage = "Se perdió la conexión durante la transmisión.")
    },

    RECONNECTING_HUB {
        // Matches CONNECTION_LOST except for the status text; both keep any existing message.
        override fun reduce(current: IntercomState) = current.copy(
            state = ConnectionState.RECONNECTING,
            statusText = "Reconectando con el Hub…",
            remainingMillis = 0,
            connected = false,
            isTransmitting = false,
            remoteUserName = null
        )
    },

    CONNECTION_LOST {
        override fun reduce(current: IntercomState) = current.copy(
            state = ConnectionState.RECONNECTING,
            statusText = "Conexión perdida. Reintentando…",
            remainingMillis = 0,
            connected = false,
            isTransmitting = false,
            remoteUserName = null
        )
    },

    RETRY_CONNECTION {
        // Only the status text changes; state and flags stay as the prior step set them.
        override fun reduce(current: IntercomState) = current.copy(statusText = "Reintentando conexión con el Hub…")
    },

    CONNECTING_HUB {
        // Leaves connected, isTransmitting and remoteUserName unchanged.
        override fun reduce(current: IntercomState) = current.copy(
            state = ConnectionState.CONNECTING,
            statusText = "Conectando con el Hub…",
            remainingMillis = 0
        )
    },

    HOST_STARTED {
        // Hosting reports isTransmitting true while connected stays false. Differs from
        // HOST_READY_ALT only by clearing the message.
        override fun reduce(current: IntercomState) = current.copy(
            state = ConnectionState.CONNECTING,
            statusText = "Hub listo. Esperando vehículos…",
            remainingMillis = 0,
            connected = false,
            isTransmitting = true,
            remoteUserName = null,
            insufficientPermissionMessage = null
        )
    },

    HOST_READY_ALT {
        override fun reduce(current: IntercomState) = current.copy(
            state = ConnectionState.CONNECTING,
            statusText = "Hub listo. Esperando vehículos…",
            remainingMillis = 0,
            connected = false,
            isTransmitting = true,
            remoteUserName = null
        )
    },

    SEARCH_AGAIN {
        // Unlike SEARCHING, keeps remainingMillis and remoteUserName as they were.
        override fun reduce(current: IntercomState) = current.copy(
            state = ConnectionState.SEARCHING,
            statusText = "Buscando vehículos cercanos…",
            connected = false,
            isTransmitting = false,
            insufficientPermissionMessage = null
        )
    },

    SEARCHING {
        override fun reduce(current: IntercomState) = current.copy(
            state = ConnectionState.SEARCHING,
            statusText = "Buscando vehículos cercanos…",
            remainingMillis = 0,
            connected = false,
            isTransmitting = false,
            remoteUserName = null,
            insufficientPermissionMessage = null
        )
    },

    WIFI_LOST {
        // Same reset as SEARCHING but keeps any existing message.
        override fun reduce(current: IntercomState) = current.copy(
            state = ConnectionState.SEARCHING,
            statusText = "Red Wi-Fi perdida. Buscando vehículos…",
            remainingMillis = 0,
            connected = false,
            isTransmitting = false,
            remoteUserName = null
        )
    },

    HIDE_MESSAGE {
        override fun reduce(current: IntercomState) = current.copy(showWaitMessage = true)
    },

    CLEAR_MESSAGE {
        override fun reduce(current: IntercomState) = current.copy(insufficientPermissionMessage = null)
    },

    /**
     * Arguments bind by IntercomState's constructor order; reordering its same-typed fields would
     * silently move these values.
     */
    STOPPED {
        // Resets every field up to the last three, which keep their current values.
        override fun reduce(current: IntercomState) = current.copy(
            false,
            ConnectionState.SEARCHING,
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

    override fun invoke(state: IntercomState): IntercomState = reduce(state)

    /** The names the service side uses for these constants. */
    companion object {
        val REFRESH get() = IDENTITY
        val TCP_CONNECTING get() = CONNECTING_HUB
        val TCP_DISCONNECTED get() = RECONNECTING_HUB
        val TCP_LOST get() = CONNECTION_LOST
        val UNAVAILABLE get() = WIFI_INACTIVE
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

    protected abstract fun reduce(current: IntercomState): IntercomState
}
