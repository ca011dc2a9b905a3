/*
 * Lays out the reconnection card body: a header with a refresh badge and two lines of text, a row
 * with Retry and Leave buttons, and a full-width Share diagnostics text button. It is a
 * (ColumnScope, Composer, Int) -> Unit whose body runs through composed with the given composer.
 * The caller keeps ownership of state and decides what happens when it turns true.
 */
package app.activation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * Body of the reconnection card. Retry and Share diagnostics call the given handlers directly, while
 * Leave only sets state to true, which opens the caller's leave confirmation.
 */
internal class ReconnectionCardContent(
    
        val onShareDiagnostics: () -> Unit,
        val onRetry: () -> Unit,
        val state: MutableState<Boolean>
    ) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        cardScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) = composed(composer) {
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // clip comes before background so the tertiaryContainer fill is drawn inside the
                // circle. In the other order the fill would be a 42 dp square.
                Box(
                    modifier = Modifier
                        .size(42.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.tertiaryContainer),
                    contentAlignment = Alignment.Center,
                ) {
                    // The 22 dp icon sits centred in the 42 dp circle, leaving 10 dp on each side.
                    // Its contentDescription is null because the title beside it carries the
                    // meaning.
                    Icon(
                        Icons.Filled.Refresh,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = MaterialTheme.colorScheme.onTertiaryContainer,
                    )
                }
                // weight(1f) gives the texts all the width left after the 42 dp badge and the 12
                // dp gap, so the long subtitle wraps beside the badge.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                ) {
                    Text("Reconexión automática", style = MaterialTheme.typography.titleMedium)
                    Text(
                        "El cliente reintenta con el Hub de forma automática sin bloquear la pantalla.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // Both buttons take weight(1f), so they split the row width equally after the 10 dp
            // gap, whatever the length of their labels.
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                Button(
                    onClick = onRetry,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(14.dp),
                ) { Text("Reintentar") }
                // remember with no keys creates this lambda once for this call site and reuses it
                // on recomposition, so the button keeps a stable onClick. The lambda writes to the
                // state holder captured at first composition.
                val onShowDetails = remember { { state.value = true } }
                OutlinedButton(
                    onClick = onShowDetails,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(14.dp),
                ) { Text("Salir") }
            }
            // Spans the full card width below the button row and passes onShareDiagnostics
            // unchanged as the click handler.
            TextButton(onClick = onShareDiagnostics, modifier = Modifier.fillMaxWidth()) { Text("Compartir diagnóstico") }
        }
    }
}
