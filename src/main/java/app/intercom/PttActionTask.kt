/*
 * Runs one action picked by kind against a target that is either the service or a View. Kinds 0 to
 * 2 cast the target to IntercomService and update discovering, availability or audioStarting. Any
 * other kind casts it to a View and moves focus according to flag.
 */
package app.intercom

import android.view.View
import com.velsafen.walkietalkie.IntercomService

class PttActionTask : Function0<Any?> {
    private val flag: Boolean
    private val kind: Int
    /**
     * The target must match the kind; a mismatch throws ClassCastException at the cast.
     */
    private val target: Any

    constructor(flag: Boolean, kind: Int, target: Any) {
        this.flag = flag
        this.kind = kind
        this.target = target
    }

    constructor(service: IntercomService, flag: Boolean, kind: Int) : this(flag, kind, service as Any)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val service = target as IntercomService
                service.updateState(ListeningStateUpdate(flag))
            }
            1 -> {
                val service = target as IntercomService
                // With flag false, the service resets if anything is active, or if a connection is
                // in progress, before the state is marked UNAVAILABLE.
                if (!flag) {
                    val state = service.uiState.value
                    if (!state.isActive) {
                        val role = state.role
                        if (role == Role.CONNECTING || role == Role.RECONNECTING) {
                            IntercomService.resetState(service)
                        }
                    } else {
                        IntercomService.resetState(service)
                    }
                    service.updateState(IntercomStateReducer.UNAVAILABLE)
                } else {
                    service.updateState(IntercomStateReducer.AVAILABLE)
                    // With flag true, a restart is scheduled 700 ms later, but only if nothing is
                    // active.
                    if (!service.uiState.value.isActive) {
                        service.scheduleRestart(700L)
                    }
                }
            }
            2 -> {
                val service = target as IntercomService
                // Skips the REFRESH when the value is unchanged.
                if (service.audioStarting != flag) {
                    service.audioStarting = flag
                    service.updateState(IntercomStateReducer.REFRESH)
                }
            }
            else -> {
                val view = target as View
                // true clears focus, false requests it.
                if (flag) {
                    view.clearFocus()
                } else {
                    view.requestFocus()
                }
            }
        }
        return Unit
    }
}
