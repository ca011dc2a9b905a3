/*
 * Coroutine block, launched as the activity's connectJob, that collects the service's uiState into
 * ServiceEventCollector(1, activity) until the flow ends or the job is cancelled.
 */
package app.intercom

import app.events.ServiceEventCollector
import com.velsafen.walkietalkie.IntercomService
import com.velsafen.walkietalkie.MainActivity
import kotlinx.coroutines.CoroutineScope

internal class ServiceStateCollector(
    private val service: IntercomService,
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit =
        service.uiState.collect(ServiceEventCollector(1, activity))
}
