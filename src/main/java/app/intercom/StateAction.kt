package app.intercom

class StateAction(private val kind: Int, private val payload: Any) : (IntercomState) -> IntercomState {
    override fun invoke(state: IntercomState): IntercomState = when (kind) {
        0 -> state.copy(visiblePeers = payload as List<DiscoveredPeerUi>)
        1 -> state.copy(
            connection = if ((payload as HubClient).isConnected) {
                Role.CLIENT
            } else {
                state.connection
            },
            statusMessage = if (payload.isConnected) "Cliente conectado al Hub." else "Conectando con el Hub…",
            remoteTalking = false
        )
        else -> state.copy(
            connection = Role.SEARCHING,
            statusMessage = "No se pudo iniciar el Hub.",
            peerCount = 0,
            isTransmitting = false,
            localTalking = false,
            remoteTalking = false,
            lastError = "No se pudo abrir el puerto 8888: " +
                ((payload as Exception).message ?: "error desconocido")
        )
    }

}
