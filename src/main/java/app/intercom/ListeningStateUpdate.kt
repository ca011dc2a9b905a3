package app.intercom

class ListeningStateUpdate(private val active: Boolean) : Function1<IntercomState, IntercomState> {
    override fun invoke(p1: IntercomState): IntercomState {
        val isListening = active
        // Starting to listen clears errorMessage; the searching status text is restored only when
        // nothing is active.
        val nextErrorMessage = if (isListening) null else p1.errorMessage
        val nextStatusMessage = if (isListening && p1.role == Role.SEARCHING && !p1.isActive) {
            "Buscando vehículos cercanos…"
        } else {
            p1.statusMessage
        }
        return p1.copy(discovering = isListening, statusMessage = nextStatusMessage, errorMessage = nextErrorMessage)
    }
}
