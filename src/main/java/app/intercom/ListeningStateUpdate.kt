package app.intercom

class ListeningStateUpdate(private val active: Boolean) : Function1<IntercomState, IntercomState> {
    override fun invoke(state: IntercomState): IntercomState {
        // Starting to listen clears errorMessage; the searching status text is restored only when
        // nothing is active.
        val nextErrorMessage = if (active) null else state.errorMessage
        val nextStatusMessage = if (active && state.role == Role.SEARCHING && !state.isActive) {
            "Buscando vehículos cercanos…"
        } else {
            state.statusMessage
        }
        return state.copy(discovering = active, statusMessage = nextStatusMessage, errorMessage = nextErrorMessage)
    }
}
