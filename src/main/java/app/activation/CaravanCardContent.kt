/*
 * Draws the start card for a session: a title, a short explanation, a filled button that calls
 * onStart and an outlined button that calls onConnect. The class is itself a (ColumnScope,
 * Composer, Int) -> Unit, so a card can call it as its content, and the body runs through composed
 * with the given composer. Both buttons read their enablement from hubState and the enabled flag
 * on each composition.
 */
package app.activation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.intercom.IntercomState

internal class CaravanCardContent(
        val hubState: IntercomState,
    val enabled: Boolean,
    val onStart: () -> Unit,
    val onConnect: () -> Unit
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(cardScope: ColumnScope, composer: Composer, changed: Int) = composed(composer) {
               Column(
                   modifier = Modifier.padding(18.dp),
                   verticalArrangement = Arrangement.spacedBy(12.dp),
               ) {
                 Text("Empieza la velsafen", style = MaterialTheme.typography.titleLarge)
                 Text(
                     "Un vehículo crea el Hub Central. Los demás buscan la red y pulsan Conectar en el vehículo del Hub.",
                     color = MaterialTheme.colorScheme.onSurfaceVariant,
                     style = MaterialTheme.typography.bodyMedium,
                 )
                 // Create is enabled when hubState.ready and enabled are both true, and Connect
                 // below also needs isHub to be false. Example: ready=true, enabled=true and
                 // isHub=true leave Create enabled and Connect disabled.
                 Button(
                     onClick = onStart,
                     modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp),
                     enabled = hubState.ready && enabled,
                     shape = RoundedCornerShape(16.dp),
                 ) { Text("Crear Hub Central") }
                 // The vehicle acting as hub cannot connect to itself.
                 OutlinedButton(
                     onClick = onConnect,
                     modifier = Modifier.fillMaxWidth().heightIn(min = 50.dp),
                     enabled = hubState.ready && enabled && !hubState.isHub,
                     shape = RoundedCornerShape(16.dp),
                 ) { Text("Conectar") }
             }
    }

}
