@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package border

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.activation.ScreenContent
import app.intercom.DiscoveredPeerUi
import app.intercom.IntercomState
import app.ui.caravan.CaravanUiKt
import lambdas.ComposableBlock
import lambdas.ComposableCalls

/**
 * A card body: kind 4 is discoveryCard's (first the state, second the cancel action), kind 5
 * errorBanner's (first the message, second the dismiss action).
 */
class CardBodyLambda(private val kind: Int, private val first: Any?, private val second: Any?) :
    (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) =
        ComposableCalls.invoke(content, scope, composer, changed or 1)

    @Suppress("UNCHECKED_CAST")
    private val content: @Composable (ColumnScope) -> Unit = { scope ->
        val action = second as () -> Unit
        if (kind == 4) {
            val state = first as IntercomState
            Column(Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                    Spacer(Modifier.width(12.dp))
                    Text(state.statusMessage, style = MaterialTheme.typography.titleMedium)
                }
                OutlinedButton(action) { Text("CANCELAR") }
            }
        } else {
            Row(Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp, end = 4.dp),
                verticalAlignment = Alignment.CenterVertically) {
                Text(first as String, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onErrorContainer)
                IconButton(action, content = ComposableBlock(ScreenContent.instance10).content)
            }
        }
    }
}

/** discoveryCard's restart block (kind 6). */
class CardRestartLambda(private val changed: Int, private val kind: Int, private val state: IntercomState,
    private val onCancel: () -> Unit) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedArg: Int) =
        CaravanUiKt.discoveryCard(state, onCancel, composer, updateChangedFlags(changed or 1))
}

/** A peer card's click: joins that peer (kind 14). */
class PeerClickAction(private val kind: Int, private val onConnectPeer: (DiscoveredPeerUi) -> Unit,
    private val peer: DiscoveredPeerUi) : () -> Unit {
    override fun invoke() = onConnectPeer(peer)
}
