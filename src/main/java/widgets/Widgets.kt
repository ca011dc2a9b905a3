/*
 * Wraps Material3 Card, Button, OutlinedButton and IconButton for callers that pass nullable
 * values and ComposableBlock content. Most nullable arguments fall back to the same Material
 * default as their declared default, so passing null and omitting the argument behave alike. Each
 * content block is unwrapped to the lambda form its Material function takes. JvmName makes these
 * functions statics of Widgets for Java callers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("Widgets")

package widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import lambdas.ComposableBlock
import material.CardColorSpec

// Material3 cards and buttons with the screens' argument types.

@Composable
fun card(
    modifier: Modifier? = Modifier,
    shape: Shape? = CardDefaults.shape,
    colors: CardColorSpec? = CardColorSpec(CardDefaults.cardColors()),
    elevation: CardElevation? = CardDefaults.cardElevation(),
    border: BorderStroke? = null,
    content: ComposableBlock,
) {
    // A null colors builds CardDefaults.cardColors() afresh and unwraps it from CardColorSpec.
    // Content's columnContent is the ColumnScope form that Card takes.
    Card(modifier ?: Modifier, shape ?: CardDefaults.shape, (colors ?: CardColorSpec(CardDefaults.cardColors())).colors,
        elevation ?: CardDefaults.cardElevation(), border, content.columnContent)
}

@Composable
fun button(
    onClick: () -> Unit,
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    shape: Shape? = ButtonDefaults.shape,
    colors: ButtonColors? = ButtonDefaults.buttonColors(),
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues? = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource? = null,
    content: ComposableBlock,
) {
    // Elevation, border and interactionSource pass through as given, so a null elevation drops the
    // default shadow and a null border means no border.
    Button(onClick, modifier ?: Modifier, enabled, shape ?: ButtonDefaults.shape,
        colors ?: ButtonDefaults.buttonColors(), elevation, border, contentPadding ?: ButtonDefaults.ContentPadding,
        interactionSource, content.rowContent)
}

@Composable
fun outlinedButton(
    onClick: () -> Unit,
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    shape: Shape? = ButtonDefaults.outlinedShape,
    colors: ButtonColors? = ButtonDefaults.outlinedButtonColors(),
    elevation: ButtonElevation? = null,
    border: BorderStroke? = ButtonDefaults.outlinedButtonBorder(enabled),
    contentPadding: PaddingValues? = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource? = null,
    content: ComposableBlock,
) {
    // The declared border default depends on enabled, so omitting border on a disabled button
    // gives the disabled outline, while passing null gives no border at all.
    OutlinedButton(onClick, modifier ?: Modifier, enabled, shape ?: ButtonDefaults.outlinedShape,
        colors ?: ButtonDefaults.outlinedButtonColors(), elevation, border,
        contentPadding ?: ButtonDefaults.ContentPadding, interactionSource, content.rowContent)
}

/** Material3 IconButton. */
@Composable
fun textButton(
    onClick: () -> Unit,
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors? = IconButtonDefaults.iconButtonColors(),
    interactionSource: MutableInteractionSource? = null,
    content: ComposableBlock,
) {
    // Content.content is the plain composable form, because IconButton's content has no scope
    // receiver.
    IconButton(onClick, modifier ?: Modifier, enabled, colors ?: IconButtonDefaults.iconButtonColors(),
        interactionSource, content.content)
}

/**
 * Forwards to the Compose runtime's internal invalidApplier, which always throws, so this never
 * returns normally.
 */
fun invalidApplier() = androidx.compose.runtime.invalidApplier()
