/*
 * Turns one event into the next IntercomState. Kind 0 installs a new peer list, kind 1 reflects a
 * HubClient's link, and any other kind falls back to searching after the hub's port failed to
 * open. A payload that does not match its kind throws ClassCastException at the cast.
 */
package app.intercom

class StateAction(private val kind: Int, private val payload: Any) : (IntercomState) -> IntercomState {
    override fun invoke(state: IntercomState): IntercomState = when (kind) {
        0 -> state.copy(peers = payload as List<DiscoveredPeerUi>)
        1 -> state.copy(
            role = if ((payload as HubClient).isConnected) {
                Role.CLIENT
            } else {
                state.role
            },
            statusMessage = if (payload.isConnected) "Cliente conectado al Hub." else "Conectando con el Hub…",
            receiving = false
        )
        else -> state.copy(
            role = Role.SEARCHING,
            statusMessage = "No se pudo iniciar el Hub.",
            peerCount = 0,
            hubReady = false,
            transmitting = false,
            receiving = false,
            errorMessage = "No se pudo abrir el puerto 8888: " +
                ((payload as Exception).message ?: "error desconocido")
        )
    }

}
