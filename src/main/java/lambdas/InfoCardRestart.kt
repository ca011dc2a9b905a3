/*
 * Holds connectedCard's arguments so the composition can run the card again on recomposition by
 * invoking this object with a fresh composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.caravan.CaravanUiKt

/** connectedCard's restart block (kind 1). */
class InfoCardRestart(
    private val title: String,
    private val message: String,
    private val icon: ImageVector,
    private val onLeave: () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * changedArg is ignored: each rerun takes the flags captured at the first call, with bit 1 set
     * and passed through updateChangedFlags.
     */
    override fun invoke(composer: Composer, changedArg: Int) =
        CaravanUiKt.connectedCard(title, message, icon, onLeave, composer, updateChangedFlags(changed or 1))
}
