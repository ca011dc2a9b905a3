/*
 * Repeats a counterBadge call for the captured count when Compose restarts that scope. The call
 * carries no default mask, so the count and its change flags are all it has to keep.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.activation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.caravan.CaravanUiKt.counterBadge
import kotlin.jvm.internal.Lambda

@Suppress("UNUSED_PARAMETER")
internal class CounterBadgeRestart(
    private val count: Int,
    private val changedFlags: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Re-runs counterBadge for the captured count. The lowest flag bit is forced and the
        // incoming Int is unused.
        counterBadge(count, composer, updateChangedFlags(changedFlags or 1))
    }
}
