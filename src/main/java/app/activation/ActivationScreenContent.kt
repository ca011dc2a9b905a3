/*
 * Builds the device-licence card as one Compose column: a header, the read-only device identifier
 * with two copy controls, an optional WhatsApp request step, the code entry field and the activate
 * button. Plain values come in through the constructor. The screen reads and writes the shared
 * MutableState holders (idState, errorState, copiedState, whatsAppFailed, unlockedState), so each
 * recomposition shows whatever the actions changed. The keyboard Done action and the activate
 * button both go through submitCode, which hands the same flags and holders to
 * AttemptActivationAction. Step numbering depends on the serverReachable and entitlementSupported
 * flags.
 */
package app.activation

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material.icons.filled.VpnKey
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Content of the activation card: device id, optional WhatsApp request step and code entry.
@Suppress("FunctionName")
internal class ActivationScreenContent(
    private val deviceId: String,
    private val serverReachable: Boolean,
    private val entitlementSupported: Boolean,
    private val busy: Boolean,
    private val onDeviceIdChange: (String) -> Any?,
    private val idState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val clipboard: ClipboardManager,
    private val copiedState: MutableState<Boolean>,
    private val whatsAppNumber: String,
    private val whatsAppFailed: MutableState<Boolean>,
    private val appContext: Context,
    private val unlockedState: MutableState<Boolean>,
) {
    // Checks the entered code while activation is enabled: a valid one unlocks, any other sets the error.
    private fun submitCode() {
        // A new AttemptActivationAction is built and invoked on every call, so it gets busy and
        // onDeviceIdChange as this instance holds them. busy fills its enabled argument, and
        // idState, errorState and unlockedState fill its activationState, statusState and
        // busyState slots in that order.
        AttemptActivationAction(busy, onDeviceIdChange, idState, errorState, unlockedState)()
    }

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Header icon + title
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A fixed 42 dp tile whose background takes the 13 dp rounded shape directly, so
                // no separate clip is needed for the corners.
                Box(
                    modifier =
                        Modifier
                            .size(42.dp)
                            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(13.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    // The icon is decorative: with a null contentDescription, screen readers skip
                    // it and rely on the title text beside it.
                    Icon(
                        imageVector = Icons.Default.VerifiedUser,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onPrimaryContainer,
                    )
                }
                // weight(1f) gives the title column all the row width left after the 42 dp tile
                // and the 12 dp gap, so long titles wrap instead of pushing the tile aside.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = "Licencia de este dispositivo",
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Text(
                        text = "Activación offline · sin Internet",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            Text(
                text =
                    "Esta licencia queda vinculada al identificador único de este teléfono. " +
                        "No se envía ningún dato a Internet.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )

            // Step 1 — device identifier
            Text(
                text = "1 · IDENTIFICADOR DEL DISPOSITIVO",
                color = MaterialTheme.colorScheme.primary,
                letterSpacing = 0.8.sp,
                style = MaterialTheme.typography.labelSmall,
            )
            // Shows deviceId, or No disponible when it is empty or only whitespace. readOnly stops
            // the user from editing it, so the shown value changes only when a different deviceId
            // is passed in.
            OutlinedTextField(
                value = deviceId.takeIf { !it.isBlank() } ?: "No disponible",
                onValueChange = ActivationInputLambda.FOR_STRING,
                modifier = Modifier.fillMaxWidth(),
                readOnly = true,
                label = { Text("ID del dispositivo") },
                trailingIcon = {
                    Row {
                        // Disabled for a blank id, the same test that picks the placeholder above,
                        // so the placeholder text can never be copied.
                        IconButton(
                            enabled = !deviceId.isBlank(),
                            onClick =
                                Unit.let {
                                    // Unit.let just evaluates the block, so onClick receives the
                                    // DeviceIdCopyAction object itself, which must therefore be a
                                    // () -> Unit. The outlined button below gets the same three
                                    // values, so both controls share copiedState.
                                    DeviceIdCopyAction(deviceId, clipboard, copiedState)
                                },
                        ) {
                            // Unlike the other icons in this card, this one has a description
                            // because it is the button's only visible content.
                            Icon(Icons.Default.ContentCopy, "Copiar ID")
                        }
                    }
                },
                singleLine = true,
            )
            // copiedState picks both text and colour: true shows the confirmation in secondary,
            // false shows the hint in onSurfaceVariant. This class only reads copiedState.
            Text(
                text = if (copiedState.value) "ID copiado al portapapeles." else "Pulsa el icono de copiar o usa el botón inferior.",
                color =
                    if (copiedState.value) {
                        MaterialTheme.colorScheme.secondary
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                style = MaterialTheme.typography.bodySmall,
            )
            // A second way to copy, with the same enablement rule as the icon button.
            OutlinedButton(
                onClick =
                    Unit.let {
                        DeviceIdCopyAction(deviceId, clipboard, copiedState)
                    },
                enabled = !deviceId.isBlank(),
            ) {
                // The description is null because the label next to the icon already names the
                // action.
                Icon(Icons.Default.ContentCopy, null)
                Text("Copiar identificador")
            }
            Text(
                text = "Envía este ID al administrador para recibir tu código alfanumérico de activación.",
                style = MaterialTheme.typography.bodyMedium,
            )

            // The WhatsApp step is skipped only when serverReachable and entitlementSupported are
            // both false, and then the code entry is step 2. Example: serverReachable=false with
            // entitlementSupported=true takes the else branch, so the WhatsApp button becomes step
            // 2 and the code field step 3.
            if (!serverReachable && !entitlementSupported) {
                // Step 2 — activation code
                Text(
                    text = "2 · CÓDIGO DE ACTIVACIÓN",
                    color = MaterialTheme.colorScheme.primary,
                    letterSpacing = 0.8.sp,
                    style = MaterialTheme.typography.labelSmall,
                )
            } else {
                // Step 2 — request license by WhatsApp, then step 3 — activation code
                Text(
                    text = "2 · PEDIR LICENCIA POR WHATSAPP",
                    color = MaterialTheme.colorScheme.primary,
                    letterSpacing = 0.8.sp,
                    style = MaterialTheme.typography.labelSmall,
                )
                Text(
                    text = "Recibí tu licencia permanente por teléfono y activás en segundos, sin Internet.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // A new WhatsAppRequestAction is built on each composition from the id, number,
                // failure holder and context, and is passed directly as the click handler. This
                // screen reacts to it only through whatsAppFailed below.
                Button(
                    onClick = WhatsAppRequestAction(deviceId, whatsAppNumber, whatsAppFailed, appContext),
                    modifier = Modifier.fillMaxWidth().heightIn(min = 54.dp),
                    shape = RoundedCornerShape(16.dp),
                ) {
                    Text("Pedir licencia por WhatsApp")
                }
                // The error line shows only while whatsAppFailed is true. This class never resets
                // the flag, so the line stays until something else clears the holder.
                if (whatsAppFailed.value) {
                    Text(
                        text = "No se pudo abrir WhatsApp. Revisá que esté instalado.",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Text(
                    text = "3 · CÓDIGO DE ACTIVACIÓN",
                    color = MaterialTheme.colorScheme.primary,
                    letterSpacing = 0.8.sp,
                    style = MaterialTheme.typography.labelSmall,
                )
            }

            // The code field edits idState directly. Each keystroke also clears errorState, which
            // removes both the error line and the isError outline as soon as the user types again.
            OutlinedTextField(
                value = idState.value,
                onValueChange = {
                    idState.value = it
                    errorState.value = null
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !unlockedState.value,
                label = { Text("Código de 5 caracteres") },
                placeholder = { Text("Código de activación") },
                leadingIcon = { Icon(Icons.Default.VpnKey, null) },
                isError = errorState.value != null,
                keyboardOptions =
                    KeyboardOptions(
                        capitalization = KeyboardCapitalization.Characters,
                        keyboardType = KeyboardType.Ascii,
                        imeAction = ImeAction.Done,
                    ),
                keyboardActions = KeyboardActions(onDone = { submitCode() }),
                singleLine = true,
            )
            // Shows the current error message, if any. A non-null errorState is the same test that
            // sets isError on the field above.
            errorState.value?.let {
                Text(
                    it,
                    color = MaterialTheme.colorScheme.error,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Shows the success row once unlockedState is true. The same flag disables the code
            // field, so an accepted code can no longer be edited.
            if (unlockedState.value) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Default.CheckCircle, null, tint = MaterialTheme.colorScheme.secondary)
                    Text(
                        "Licencia activada correctamente. Desbloqueando la app…",
                        color = MaterialTheme.colorScheme.secondary,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            // Runs the same submitCode path as the keyboard Done action. enabled follows busy
            // directly, the same flag given to AttemptActivationAction as its enabled argument.
            Button(
                onClick = ::submitCode,
                modifier = Modifier.fillMaxWidth().heightIn(min = 54.dp),
                enabled = busy,
                shape = RoundedCornerShape(16.dp),
            ) {
                Text("Activar licencia")
            }
        }
    }
}
