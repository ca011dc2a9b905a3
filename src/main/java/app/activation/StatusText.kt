/*
 * Renders one centred status label, padded 16 dp sideways and 8 dp vertically. Its colour follows
 * the same transmitting, receiving, ready precedence as PushToTalkSemantics. It runs through
 * composed with the passed composer.
 */
package app.activation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal class StatusText(
    
        val transmitting: Boolean,
        val receiving: Boolean,
        val ready: Boolean,
        val text: String
    ) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) = composed(composer) {
        // Example: receiving=true and ready=true with transmitting=false pick onTertiaryContainer,
        // and all three false fall back to onSurfaceVariant.
        val accent = when {
                    transmitting -> MaterialTheme.colorScheme.onSecondaryContainer
                    receiving -> MaterialTheme.colorScheme.onTertiaryContainer
                    ready -> MaterialTheme.colorScheme.onPrimaryContainer
                    else -> MaterialTheme.colorScheme.onSurfaceVariant
                }

        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = accent,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
