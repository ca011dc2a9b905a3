/*
 * Runs a delayed check, picked by kind, on an owner cast to IntercomService. For kinds 0 and 1 the
 * id is passed to CountReducer. For kind 2 it is compared with connectionGeneration.
 */
package app.intercom

import com.velsafen.walkietalkie.IntercomService

class RetryTimerTask : Function0<Any?> {
    private val kind: Int
    private val owner: Any
    private val id: Int

    constructor(id: Int, kind: Int, owner: Any) {
        this.id = id
        this.kind = kind
        this.owner = owner
    }

    /**
     * The two-argument constructor always builds kind 2.
     */
    constructor(id: Int, owner: IntercomService) : this(id, 2, owner)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val service = owner as IntercomService
                // Kind 0 applies only in SERVER role; kind 1 applies only while a client link
                // exists and the service is not stopping.
                if (service.uiState.value.role == Role.SERVER) {
                    service.updateState(CountReducer(id, 0))
                }
            }
            1 -> {
                val service = owner as IntercomService
                if (service.clientLink != null && !service.stopping) {
                    service.updateState(CountReducer(id, 1))
                }
            }
            2 -> {
                val service = owner as IntercomService
                // Only the most recently scheduled timer may clear the state
                if (id == service.connectionGeneration && !service.audioActive) {
                    service.hasPendingConnect = false
                    service.remoteTalkerName = null
                    service.updateState(IntercomStateReducer.REFRESH)
                }
            }
            else -> Unit
        }
        return Unit
    }
}
