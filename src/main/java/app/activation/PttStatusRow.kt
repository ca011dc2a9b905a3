/*
 * Draws the push-to-talk status block: a large icon, the bold label and a short hint beneath it,
 * all centred and tinted with the given colour. The class is a (Composer, Int) -> Unit that
 * renders through composed with the passed composer. The caller supplies the icon, colour and
 * label, and the hint is chosen here from the three flags.
 */
package app.activation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class PttStatusRow(
    val icon: ImageVector,
    val color: Color,
    val label: String,
    val transmitting: Boolean,
    val channelBusy: Boolean,
    val holding: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composed(composer) {
        Column(
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(66.dp), tint = color)
            Spacer(Modifier.height(10.dp))
            Text(
                label,
                modifier = Modifier.padding(horizontal = 18.dp),
                color = color,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.3.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge,
            )
            Spacer(Modifier.height(5.dp))
            // The hint checks transmitting first, then channelBusy, then holding. Example:
            // transmitting=false, channelBusy=true and holding=true give El canal está ocupado,
            // and all false give Espera al canal. The hint uses the label colour at 78% alpha, so
            // it reads softer than the label.
            Text(
                if (transmitting) "Suelta para terminar" else if (channelBusy) "El canal está ocupado" else if (holding) "Mantén pulsado" else "Espera al canal",
                color = color.copy(alpha = .78f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
