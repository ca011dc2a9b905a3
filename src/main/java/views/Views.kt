/*
 * Supplies the body of peerList's empty card and permissionRow's restart block. EmptyPeersContent
 * builds its composable body once per instance and runs it through ComposableCalls with bit 0 of
 * changed set. Its message follows the location and discovery state it was given.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.intercom.IntercomState
import app.ui.caravan.CaravanUiKt
import lambdas.ComposableCalls

/** peerList's card while no vehicle has been found (kind 1). */
class EmptyPeersContent(private val locationEnabled: Boolean, private val kind: Int, private val state: IntercomState) :
    (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) =
        ComposableCalls.invoke(content, scope, composer, changed or 1)

    /**
     * The cases are checked in order, so location being off wins over discovering. For example,
     * locationEnabled false with discovering true still shows the location prompt; only location
     * on and not discovering gives the retry hint.
     */
    private val content: @Composable (ColumnScope) -> Unit = { scope ->
        val message = when {
            !locationEnabled -> "Activa la Ubicación para buscar vehículos cercanos."
            state.discovering -> "Buscando vehículos cercanos…"
            else -> "No hay vehículos cerca. Pulsa buscar para intentarlo de nuevo."
        }
        Column(Modifier.padding(18.dp)) {
            Text(message, style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** permissionRow's restart block. */
class PermissionRowRestart(
    private val icon: ImageVector,
    private val title: String,
    private val description: String,
    private val granted: Boolean,
    private val required: Boolean,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * Reuses the icon, texts and flags captured at the last call, forcing the row to run again.
     */
    override fun invoke(composer: Composer, changedArg: Int) = CaravanUiKt.permissionRow(icon, title, description,
        granted, required, composer, updateChangedFlags(changed or 1))
}
