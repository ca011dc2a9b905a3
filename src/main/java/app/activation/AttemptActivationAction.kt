/*
 * Wraps a call to CaravanUiKt.submitCode as a plain () -> Unit so it can serve as a click or
 * keyboard handler. Each invoke passes the five constructor values in declaration order.
 */
package app.activation

import app.ui.caravan.CaravanUiKt.submitCode as attemptActivation

internal class AttemptActivationAction(
        val enabled: Boolean,
        val onAttempt: (String) -> Any?,
    val activationState: androidx.compose.runtime.MutableState<String>,
    val statusState: androidx.compose.runtime.MutableState<String?>,
    val busyState: androidx.compose.runtime.MutableState<Boolean>,

) : () -> Unit {
    override fun invoke() {
        attemptActivation(enabled, onAttempt, activationState, statusState, busyState)
    }

}
