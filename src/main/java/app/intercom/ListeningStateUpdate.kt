package app.intercom

class ListeningStateUpdate(private val active: Boolean) : Function1<IntercomState, IntercomState> {
    override fun invoke(p1: IntercomState): IntercomState {
        val isListening = active
        // Starting to listen clears peerName; the searching status text is restored only when
        // nothing is active.
        val nextPeerName = if (isListening) null else p1.peerName
        val nextStatusText = if (isListening && p1.role == Role.SEARCHING && !p1.isActive) {
            "Buscando vehículos cercanos…"
        } else {
            p1.statusText
        }
        return p1.copy(isListening = isListening, statusText = nextStatusText, peerName = nextPeerName)
    }
}
