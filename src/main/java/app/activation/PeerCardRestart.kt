/*
 * Replays one peerCard call when Compose restarts its scope, keeping the peer, the enabled and
 * connecting flags and the click handler from the first call. peerCard takes no default mask here,
 * so apart from the composer the captured changed flags are all the replay needs.
 */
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
        composer: Composer,
        changed: Int,
    ) {
        // Re-runs peerCard with the captured peer, flags and click handler. The lowest flag
        // bit is forced and changed is ignored.
        peerCard(peer, enabled, connecting, onClick, composer, updateChangedFlags(changedFlags or 1))
    }
}
