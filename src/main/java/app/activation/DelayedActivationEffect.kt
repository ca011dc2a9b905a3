/*
 * Waits 1400 ms and then calls onDelayed, but only if enabledState was true when the coroutine
 * started. Cancelling the coroutine during the wait skips the call.
 */
package app.activation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

internal class DelayedActivationEffect(
        val onDelayed: () -> Unit,
        val enabledState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (enabledState.value) {
            delay(1400)
            onDelayed()
        }
    }
}
