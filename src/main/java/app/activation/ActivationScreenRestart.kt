/*
 * Holds every argument of one activationScreen call, so Compose can rerun that screen on its own
 * when something it reads changes. The recompose scope keeps this object and calls invoke with a
 * fresh composer, and invoke repeats the call. The incoming changed value is not used. The
 * captured flags stand in for it, so the rerun sees the same stability and default choices as the
 * first call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.activation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
import app.ui.caravan.CaravanUiKt

// activationScreen's restart block: calls activationScreen again with the captured arguments.
@Suppress("FunctionName")
internal class ActivationScreenRestart(
    private val androidId: String,
    private val trialExpired: Boolean,
    private val dateChanged: Boolean,
    private val supportPhone: String,
    private val onActivate: (String) -> Any?,
    private val onUnlocked: () -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is set on the captured flags before they reach updateChangedFlags, for example 0b0110 becomes
        // 0b0111.
        val s = updateChangedFlags(changedFlags or 1)
        // Calls activationScreen again with the captured arguments and this restart's composer;
        // defaultFlags pass through unchanged.
        CaravanUiKt.activationScreen(androidId, trialExpired, dateChanged, supportPhone, onActivate, onUnlocked,
            modifier, composer, s, defaultFlags)
    }
}
