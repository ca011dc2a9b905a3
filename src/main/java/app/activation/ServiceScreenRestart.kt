/*
 * Replays a serviceScreen call with the captured intercom state, error message, callbacks and
 * modifier when Compose restarts that screen's scope. The state is the snapshot from the first
 * call, and invoke does not read a newer one. The default mask passes through, so defaulted
 * parameters resolve as they did before.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.activation

import androidx.compose.ui.Modifier
import app.intercom.IntercomState
import app.ui.caravan.CaravanUiKt.serviceScreen

internal class ServiceScreenRestart(
    val state: IntercomState,
    val errorMessage: String?,
    val onStartService: () -> Unit,
    val onDismissError: () -> Unit,
    val modifier: Modifier,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Restarts serviceScreen with the captured arguments. Setting bit 0 of the changed flags
        // forces it to run instead of skipping.
        serviceScreen(state, errorMessage, onStartService, onDismissError, modifier, composer, androidx.compose.runtime.updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
