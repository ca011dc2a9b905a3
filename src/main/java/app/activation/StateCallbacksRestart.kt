/*
 * One restart class serves both peerList and caravanCard. The two take the same state, location
 * flag and first callback, and differ only in the arity of the second callback. kind picks the
 * target and decides how secondCallback is cast. state may be null and is passed on as it is.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.activation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.intercom.IntercomState
import app.ui.caravan.CaravanUiKt.caravanCard
import app.ui.caravan.CaravanUiKt.peerList
import kotlin.jvm.internal.Lambda

/**
 * The restart block of peerList (kind 0) and caravanCard (any other kind).
 */
@Suppress("UNUSED_PARAMETER")
internal class StateCallbacksRestart(
    private val state: IntercomState?,
    private val locationEnabled: Boolean,
    private val firstCallback: () -> Unit,
    private val secondCallback: Function<*>,
    private val changedFlags: Int,
    private val kind: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    fun render(
        composer: Composer,
        changed: Int,
    ) {
        // The forced bit is set once for either target. changedFlags comes from the call being
        // replayed, not from the restart's own argument.
        val newFlags = updateChangedFlags(changedFlags or 1)
        // kind 0 needs secondCallback to be a Function1, and any other kind needs a Function0. A
        // mismatch throws ClassCastException at the cast.
        when (kind) {
            0 -> peerList(state, locationEnabled, firstCallback, secondCallback as Function1<*, *>, composer, newFlags)
            else -> caravanCard(state, locationEnabled, firstCallback, secondCallback as Function0<*>, composer, newFlags)
        }
    }

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The incoming flags are passed on but not used by render.
        render(composer, changed)
    }
}
