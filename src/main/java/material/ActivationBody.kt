/*
 * Lays out the body of the activation screen inside its scaffold, as one vertically scrolling
 * column. The caller chooses the title and subtitle. The state holders for code, error, copied,
 * requestFailed and unlocked are passed straight to ActivationScreenContent, so what the user does
 * in the card writes into state the screen already holds. The object passes for a (PaddingValues,
 * Composer, Int) lambda, so the scaffold can hand it its inner padding.
 */
package material

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.activation.ActivationScreenContent
import app.ui.caravan.CaravanUiKt
import lambdas.ComposableCalls
import androidx.compose.runtime.Composer

/**
 * activationScreen's scaffold body: the logo, the title and subtitle the screen chose, and the
 * activation card (device id, the WhatsApp request and the code entry).
 */
class ActivationBody(
    private val title: String,
    private val subtitle: String,
    private val androidId: String,
    private val trialExpired: Boolean,
    private val dateChanged: Boolean,
    private val canSubmit: Boolean,
    private val onActivate: (String) -> Any?,
    private val code: MutableState<String>,
    private val error: MutableState<String?>,
    private val clipboard: ClipboardManager,
    private val copied: MutableState<Boolean>,
    private val supportPhone: String,
    private val requestFailed: MutableState<Boolean>,
    private val context: Context,
    private val unlocked: MutableState<Boolean>,
) : (PaddingValues, Composer, Int) -> Unit {
    /**
     * The scaffold's padding goes in as the single parameter.
     */
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) =
        ComposableCalls.invoke(content, padding, composer, changed or 1)

    /**
     * The scaffold padding is applied before verticalScroll, so the scrolling area stays clear of
     * the bars. The 24 dp padding comes after it, so that margin scrolls with the content.
     */
    private val content: @Composable (PaddingValues) -> Unit = { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The logo is drawn 96 across, before the texts, at the top of the column.
            CaravanUiKt.logo(96f, currentComposer, 6)
            Text(title, style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
            // The subtitle takes onSurfaceVariant, so it reads as secondary to the title above.
            Text(subtitle, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onSurfaceVariant)
            // The card fills the column's width, although the column centres its children.
            Card(Modifier.fillMaxWidth()) {
                // ActivationScreenContent returns a block that is run right away with the card's
                // ColumnScope. Each recomposition of the body builds the block again from the
                // fields.
                ActivationScreenContent(androidId, trialExpired, dateChanged, canSubmit, onActivate, code, error,
                    clipboard, copied, supportPhone, requestFailed, context, unlocked)(this)
            }
        }
    }
}
