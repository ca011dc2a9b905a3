package app.intercom

/**
 * Kinds 0, 1 and 3 only set peerName, 2 sets the hub status, 4 resets to SEARCHING, any other kind
 * clears listening and Wi-Fi.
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
            0, 1, 3 -> state.copy(peerName = text)
            2 -> state.copy(statusText = "Conectado al Hub de $text.")
            4 -> state.copy(role = Role.SEARCHING, statusText = text, peerCount = 0, isListening = false, hubReady = false, clientPeerName = null, peerName = text)
            else -> state.copy(isListening = false, hubReady = false, peerName = text)
        }
    }
}
