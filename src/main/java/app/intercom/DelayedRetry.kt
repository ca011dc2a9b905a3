/*
 * After two seconds, clears hubErrorJob and the shown message on the main thread, unless the
 * coroutine is cancelled first, as PttPressAction does on a press.
 */
package app.intercom

import com.velsafen.walkietalkie.IntercomService
import kotlinx.coroutines.delay

class DelayedRetry(private val service: IntercomService) {
    suspend fun execute() {
        delay(2000L)
        service.runOnMainThread { service.hubErrorJob = null; service.updateState(IntercomStateReducer.CLEAR_MESSAGE) }
    }
}
