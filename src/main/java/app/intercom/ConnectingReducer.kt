/*
 * Builds the state a client or hub enters while a connection is being set up: a first connect, a
 * reconnect after the Wi-Fi network is lost, or a retry to open the hub port. StartSearchAction
 * passes an instance to the service's updateState.
 */
package app.intercom

import com.velsafen.walkietalkie.IntercomService
import java.io.Serializable

/**
 * Kinds 0 and 1 take a String owner (shown in status) and cause (connectingAddress); other kinds need
 * an IntercomService owner and an Exception cause, or the casts throw.
 */
class ConnectingReducer(
    val owner: Any?,
    val cause: Serializable?,
    val kind: Int,
) : (IntercomState) -> IntercomState {
    /**
     * Any kind other than 0 or 1 takes the retry branch. With connectRetries 2 and an exception
     * whose message is null, the text ends "(intento 2/5): error desconocido".
     */
    override fun invoke(current: IntercomState) = when (kind) {
        0 -> current.copy(
            role = Role.CONNECTING,
            statusMessage = "Conectando con " + (owner as String?) + "…",
            peerCount = 0,
            discovering = false,
            hubReady = false,
            connectingAddress = cause as String?,
            errorMessage = null
        )

        // Unlike kind 0, this branch keeps errorMessage, so an earlier error stays on screen while
        // reconnecting.
        1 -> current.copy(
            role = Role.CONNECTING,
            statusMessage = "Red Wi-Fi perdida. Reconectando con " + (owner as String?) + "…",
            peerCount = 0,
            discovering = false,
            hubReady = false,
            connectingAddress = cause as String?
        )

        else -> current.copy(
            role = Role.SERVER,
            statusMessage = "Reintentando abrir el Hub…",
            peerCount = 0,
            errorMessage = "No se pudo abrir el puerto 8888 (intento " +
                    (owner as IntercomService).connectRetries +
                    "/5): " +
                    ((cause as Exception).message ?: "error desconocido")
        )
    }
}
