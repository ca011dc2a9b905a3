/*
 * Restarts the single-press handler for every new gesture on this pointer input, passing the same
 * four state holders each time.
 */
package app.activation

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope

@Suppress("FunctionName")
internal suspend fun PointerInputScope.StateCollectorCoroutine(
    flowState: State<Boolean>,
    onStart: State<HapticFeedback>,
    onStop: State<() -> Unit>,
    onEnd: State<() -> Unit>,
) {
    awaitEachGesture { StateSyncCoroutine(flowState, onStart, onStop, onEnd) }
}
