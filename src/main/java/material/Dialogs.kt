/*
 * Wraps Material3 AlertDialog so callers can pass colors as packed Long values, the elevation as a
 * bare Float of dp, and null for any object parameter. Each argument is unpacked and forwarded in
 * AlertDialog's own parameter order. The Kotlin defaults mirror AlertDialogDefaults, so a caller
 * that leaves a value out gets the stock dialog.
 */
@file:JvmName("Dialogs")

package material

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import lambdas.ComposableBlock

/** Material3 AlertDialog with packed colors. */
@Composable
fun alertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: ComposableBlock,
    modifier: Modifier? = Modifier,
    dismissButton: ComposableBlock? = null,
    icon: ComposableBlock? = null,
    title: ComposableBlock? = null,
    text: ComposableBlock? = null,
    shape: Shape? = AlertDialogDefaults.shape,
    containerColor: Long = AlertDialogDefaults.containerColor.packed,
    iconContentColor: Long = AlertDialogDefaults.iconContentColor.packed,
    titleContentColor: Long = AlertDialogDefaults.titleContentColor.packed,
    textContentColor: Long = AlertDialogDefaults.textContentColor.packed,
    tonalElevation: Float = AlertDialogDefaults.TonalElevation.value,
    properties: DialogProperties? = DialogProperties(),
) {
    // A null modifier, shape or properties falls back to the same value as the default, so passing
    // null is the same as leaving the argument out. The optional slots stay null and AlertDialog
    // then leaves those parts out, while confirmButton is always required.
    AlertDialog(
        onDismissRequest,
        confirmButton.content,
        modifier ?: Modifier,
        dismissButton?.content,
        icon?.content,
        title?.content,
        text?.content,
        shape ?: AlertDialogDefaults.shape,
        containerColor.color,
        iconContentColor.color,
        titleContentColor.color,
        textContentColor.color,
        tonalElevation.dp,
        properties ?: DialogProperties(),
    )
}
