/*
 * Handles one press: if flowState was true at the first down, it plays long-press haptics and
 * calls onStop, then calls onEnd once the pointer lifts or the gesture is cancelled.
 */
package app.activation

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

@Suppress("FunctionName")
internal suspend fun AwaitPointerEventScope.StateSyncCoroutine(
    flowState: State<Boolean>,
    onStart: State<HapticFeedback>,
    onStop: State<() -> Unit>,
    onEnd: State<() -> Unit>,
) {
    // requireUnconsumed = false lets a down already consumed elsewhere still start the sequence.
    awaitFirstDown(requireUnconsumed = false)
    // Read once on press so the release callback matches the press callback
    val active = flowState.value
    if (active) {
        onStart.value.performHapticFeedback(HapticFeedbackType.LongPress)
        onStop.value()
    }
    // The finally block runs onEnd even if the wait ends with an exception such as coroutine
    // cancellation.
    try {
        waitForUpOrCancellation(PointerEventPass.Main)
    } finally {
        if (active) {
            onEnd.value()
        }
    }
}
