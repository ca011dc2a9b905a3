/*
 * Each emitted state replaces the activity's uiState as a whole. kind is stored but never
 * consulted, so every instance behaves the same.
 */
package app.events

import app.intercom.IntercomState
import com.velsafen.walkietalkie.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/** Mirrors each state the service publishes into the activity's UI state (kind 1). */
class ServiceEventCollector(private val kind: Int, private val activity: MainActivity) : FlowCollector<IntercomState> {
    override suspend fun emit(value: IntercomState) {
        activity.uiState.value = value
    }
}
