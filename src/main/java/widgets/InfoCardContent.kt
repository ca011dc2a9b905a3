/*
 * Provides the connected card's body and a restart block shared by two widgets. InfoCardContent
 * lays out a 32 dp primary-tinted icon with a 14 dp gap beside the title and message, and puts the
 * leave button below them. That button only writes true into dialogVisible; the caller owns that
 * state and shares it with whatever reads it. ThreeArgRestart stores its arguments as Any and
 * casts them back according to kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.activation.UiContentLambda
import app.intercom.IntercomState
import app.ui.caravan.CaravanUiKt
import lambdas.ComposableBlock
import lambdas.ComposableCalls

/**
 * connectedCard's body (kind 1): icon, title and message, and the leave button, which only opens
 * the card's confirmation dialog.
 */
class InfoCardContent(
    private val icon: ImageVector,
    private val title: String,
    private val message: String,
    private val dialogVisible: MutableState<Boolean>,
    private val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) =
        ComposableCalls.invoke(content, scope, composer, changed or 1)

    /**
     * Built once per instance, so icon, title and message are the ones given at construction;
     * showing different values needs a new InfoCardContent.
     */
    private val content: @Composable (ColumnScope) -> Unit = { scope ->
        Column(Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null content description marks the icon as decorative; the title and message
                // beside it carry the meaning.
                Icon(icon, null, Modifier.size(32.dp), tint = MaterialTheme.colorScheme.primary)
                Spacer(Modifier.width(14.dp))
                Column {
                    Text(title, style = MaterialTheme.typography.titleMedium)
                    Text(message, style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            // Writing true again while the state is already true changes nothing, because
            // MutableState compares values before notifying readers.
            OutlinedButton({ dialogVisible.value = true },
                content = ComposableBlock(UiContentLambda.LeaveNetworkButton).rowContent)
        }
    }
}

/** The restart block of pttPanel (kind 4: state, onPress, onRelease) and reconnectCard (kind 5). */
class ThreeArgRestart(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedArg: Int) {
        val flags = updateChangedFlags(changed or 1)
        // Any kind other than 4 restarts reconnectCard. Arguments of the wrong type fail with
        // ClassCastException only when the block actually runs.
        if (kind == 4) {
            CaravanUiKt.pttPanel(first as IntercomState, second as () -> Unit, third as () -> Unit, composer, flags)
        } else {
            CaravanUiKt.reconnectCard(first as () -> Unit, second as () -> Unit, third as () -> Unit, composer, flags)
        }
    }
}
