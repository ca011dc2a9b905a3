@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.activation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.intercom.DiscoveredPeerUi
import app.ui.caravan.CaravanUiKt.peerCard
import kotlin.jvm.internal.Lambda

@Suppress("UNUSED_PARAMETER")
internal class PeerCardRestart(
    private val peer: DiscoveredPeerUi,
    private val enabled: Boolean,
    private val connecting: Boolean,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        val composer = p1
        // Re-runs peerCard with the captured peer, flags and click handler. The lowest flag
        // bit is forced and p2 is ignored.
        peerCard(peer, enabled, connecting, onClick, composer, updateChangedFlags(changedFlags or 1))
    }
}
