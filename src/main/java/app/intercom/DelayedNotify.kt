/*
 * Waits 220 ms in the calling coroutine, then posts a RetryTimerTask for channelId to the
 * service's main thread; if the coroutine is cancelled during the wait, nothing is posted.
 */
package app.intercom

import com.velsafen.walkietalkie.IntercomService
import kotlinx.coroutines.delay

class DelayedNotify(private val service: IntercomService, private val channelId: Int) {

    suspend fun execute() {
        delay(220L)
        service.runOnMainThread(
            RetryTimerTask(
                channelId,
                service
            )
        )
    }
}
