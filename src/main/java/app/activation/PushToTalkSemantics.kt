/*
 * Sets a fixed spoken name for the push-to-talk button and a state phrase chosen by precedence:
 * transmitting first, then receiving, then ready.
 */
package app.activation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription

/**
 * Describes the push-to-talk button and its current state for accessibility services.
 */
internal class PushToTalkSemantics(
    
        val transmitting: Boolean,
        val receiving: Boolean,
        val ready: Boolean
    ) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "Botón de pulsar para hablar"
        // Example: transmitting and receiving both true announce Transmitiendo, and all three
        // false announce No disponible.
        receiver.stateDescription = when {
                    transmitting -> "Transmitiendo"
                    receiving -> "Recibiendo audio"
                    ready -> "Listo para transmitir"
                    else -> "No disponible"
                }
    }
}
