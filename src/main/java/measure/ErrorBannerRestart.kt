/*
 * Holds errorBanner's arguments so the runtime can call the banner again when its recomposition
 * scope is invalidated.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package measure

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.caravan.CaravanUiKt

/** errorBanner's restart block. */
class ErrorBannerRestart(
    private val message: String,
    private val onDismiss: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * Each call re-runs errorBanner with the captured arguments and the composer the runtime
     * supplies. Bit 0 is set on the captured changed flags before they go through
     * updateChangedFlags, and defaults is passed on as captured.
     */
    override fun invoke(composer: Composer, changedArg: Int) =
        CaravanUiKt.errorBanner(message, onDismiss, modifier, composer, updateChangedFlags(changed or 1), defaults)
}
