/*
 * Replays a pttButton call, including its content lambda, when Compose restarts the button's
 * scope. This class and its fields are public, unlike the other restart classes beside it. The
 * incoming changed argument is ignored in favor of the captured flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.activation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.caravan.CaravanUiKt.pttButton

class PttButtonRestart(
    
        val enabled: Boolean,
        val onPress: () -> Unit,
        val onRelease: () -> Unit,
        val modifier: Modifier,
        val content: (Composer, Int) -> Unit,
        val changedFlags: Int,
        val defaultFlags: Int
    ) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Bit 0 of the changed flags makes Compose treat this as a forced call, so pttButton
        // recomposes with the captured arguments instead of skipping.
        pttButton(enabled, onPress, onRelease, modifier, content, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
