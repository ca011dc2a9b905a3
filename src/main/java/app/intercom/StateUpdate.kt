package app.intercom

/**
 * Kinds 0, 1 and 3 only set errorMessage, 2 sets the hub status, 4 resets to SEARCHING, any other
 * kind stops discovering, clears hubReady and sets errorMessage.
 */
class StateUpdate : Function1<IntercomState, IntercomState> {
    private val kind: Int
    private val text: String?

    constructor(text: String?, kind: Int) {
        this.text = text
        this.kind = kind
    }

    override fun invoke(state: IntercomState): IntercomState {
        return when (kind) {
            0, 1, 3 -> state.copy(errorMessage = text)
            2 -> state.copy(statusMessage = "Conectado al Hub de $text.")
            4 -> state.copy(role = Role.SEARCHING, statusMessage = text ?: state.statusMessage, peerCount = 0, discovering = false, hubReady = false, connectingAddress = null, errorMessage = text)
            else -> state.copy(discovering = false, hubReady = false, errorMessage = text)
        }
    }
}
