/*
 * Holds small callbacks the screens build: two that close the leave dialog, and the PTT button's
 * pointer handler, which reads its settings through State holders.
 */
package screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.runtime.State
import app.activation.StateCollectorCoroutine
import kotlin.coroutines.Continuation

/** Closes the leave dialog (kinds 1 and 3 are its two users). */
class DialogStateSetter(private val visible: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}

/** Closes the leave dialog and leaves (kind 0 connectedCard, 1 reconnectCard). */
class DialogConfirmAction(private val onLeave: () -> Unit, private val visible: MutableState<Boolean>,
    private val kind: Int) : () -> Unit {
    /**
     * The dialog is hidden before onLeave runs, so it is already closed whatever onLeave does
     * next.
     */
    override fun invoke() {
        visible.value = false
        onLeave()
    }
}

/** The PTT button's press and release gesture, with the holders pttButton keeps current. */
class PttGestureHandler(
    private val enabled: State<Boolean>,
    private val haptics: State<HapticFeedback>,
    private val onPress: State<() -> Unit>,
    private val onRelease: State<() -> Unit>,
    completion: Continuation<Unit>?,
) : suspend (PointerInputScope) -> Unit {
    /**
     * The holders are passed on rather than their values, so whatever reads them gets the values
     * set most recently.
     */
    override suspend fun invoke(scope: PointerInputScope) =
        scope.StateCollectorCoroutine(enabled, haptics, onPress, onRelease)
}

