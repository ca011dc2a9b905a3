@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.activation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.intercom.IntercomState
import app.ui.caravan.CaravanUiKt.caravanCard
import app.ui.caravan.CaravanUiKt.peerList
import kotlin.jvm.internal.Lambda

/**
 * One class serves two composables, chosen by kind.
 */
@Suppress("UNUSED_PARAMETER")
internal class StateCallbacksRestart(
    private val device: IntercomState?,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val callback: Function<*>,
    private val changedFlags: Int,
    private val kind: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    fun render(
        c: Composer,
        ch: Int,
    ) {
        val newFlags = updateChangedFlags(changedFlags or 1)
        // kind 0 needs callback to be a Function1, and any other kind needs a Function0. A
        // mismatch throws ClassCastException at the cast.
        when (kind) {
            0 -> peerList(device, selected, onClick, callback as Function1<*, *>, c, newFlags)
            else -> caravanCard(device, selected, onClick, callback as Function0<*>, c, newFlags)
        }
    }

    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // The incoming flags are passed on but not used by render.
        render(p1, p2)
    }
}
