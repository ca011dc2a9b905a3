/*
 * After delayMillis, stops the local transmission and then starts the speaker, both on the main
 * thread and in that order; if the coroutine is cancelled earlier, talking is left alone.
 */
package app.intercom

import com.velsafen.walkietalkie.IntercomService
import kotlinx.coroutines.delay

class DelayedTimeout(private val delayMillis: Long, private val service: IntercomService) {
    suspend fun execute() {
        delay(delayMillis)
        service.runOnMainThread {
            service.stopTalking()
            service.startSpeakerNow()
        }
    }
}
