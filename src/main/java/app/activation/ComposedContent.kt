/*
 * Maps calls that carry an explicit composer, change flags and default mask onto the ordinary
 * Material3 and foundation composables. Each wrapper builds a composable lambda. composed or
 * composedValue casts that lambda to its (Composer, Int) form and runs it on the caller's
 * composer, so the nested call joins the composition at that point. For each parameter, the
 * default mask chooses between the passed argument and the library default. The changed flags are
 * accepted but never forwarded. Button and modifierMaterializerOf hand nested content to
 * ComposableCalls, which runs lambdas that a plain cast cannot.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.activation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import lambdas.Materializers
import lambdas.ComposableCalls

/**
 * Runs composable content inside a compiled content lambda's invoke, with the composer that
 * invoke receives: a composable lambda is compiled to a (Composer, Int) function.
 */
@Suppress("UNCHECKED_CAST")
internal fun composed(composer: Composer, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit).invoke(composer, 0)

/** The same for composable content that returns a value. */
@Suppress("UNCHECKED_CAST")
internal fun <T> composedValue(composer: Composer, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T).invoke(composer, 0)

// The Compose calls below are the compiled forms the content classes spell out: the composer and
// change flags come last, and a set bit n in the default mask means parameter n keeps its default.

private fun Int.given(bit: Int) = this and (1 shl bit) == 0

/**
 * The foundation function is itself composable, so it runs inside the caller's composition and any
 * state it remembers is tied to this call site.
 */
internal fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
    composedValue(composer) { androidx.compose.foundation.layout.rowMeasurePolicy(arrangement, alignment) }

/**
 * Same as rowMeasurePolicy, with the roles swapped: a vertical arrangement and a horizontal
 * alignment.
 */
internal fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
    composedValue(composer) { androidx.compose.foundation.layout.columnMeasurePolicy(arrangement, alignment) }

/**
 * When propagateMinConstraints is true, the Box passes its minimum constraints on to its children
 * instead of letting them measure from zero.
 */
internal fun rememberBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
    composedValue(composer) { androidx.compose.foundation.layout.rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }

/**
 * Materializes the modifier on the node being emitted, as a (updater, composer, changed) function.
 * The materializer is a ComposableLambda, which a Kotlin cast to a 3-argument function type
 * refuses, so ComposableCalls runs it.
 */
internal fun modifierMaterializerOf(modifier: Modifier): (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit {
    // The materializer is looked up once, when modifierMaterializerOf is called, and the returned
    // function reuses it for every node update.
    val materializer = Materializers.materializerOf(modifier).lambda
    // Each invocation passes the emitting node's updater, composer and flags straight through,
    // unchanged.
    return { updater, composer, changed -> ComposableCalls.invoke(materializer, updater, composer, changed) }
}

/** Spacer(modifier). */
internal fun Spacer(modifier: Modifier, composer: Composer, changed: Int) =
    composed(composer) { androidx.compose.foundation.layout.Spacer(modifier) }

/** RowScope's weight in its compiled (receiver first) form. */
internal fun RowScope.weight(modifier: Modifier, weight: Float, fill: Boolean) = with(this) { modifier.weight(weight, fill) }

/** Material3 Text; color takes a Color, and the text units a TextUnit, where one is given. */
internal fun Text(
    text: String, modifier: Modifier?, color: Any, fontSize: Any, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Any, textDecoration: TextDecoration?, textAlign: TextAlign?,
    lineHeight: Any, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
    onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
    default: Int,
) = composed(composer) {
    // given(n) is true when (default and (1 shl n)) == 0, so an argument is used only when its bit
    // is clear. For example, default 0b100 keeps color at Color.Unspecified, while modifier and
    // fontSize come from the arguments. color and the TextUnit parameters arrive as Any and are
    // cast, so a passed value of another type throws ClassCastException. A null modifier or style
    // still falls back to Modifier or LocalTextStyle.current when its bit is clear. overflow
    // arrives as a raw Int and is wrapped back into TextOverflow.
    Text(
        text,
        if (default.given(1)) modifier ?: Modifier else Modifier,
        if (default.given(2)) color as Color else Color.Unspecified,
        if (default.given(3)) fontSize as TextUnit else TextUnit.Unspecified,
        if (default.given(4)) fontStyle else null,
        if (default.given(5)) fontWeight else null,
        if (default.given(6)) fontFamily else null,
        if (default.given(7)) letterSpacing as TextUnit else TextUnit.Unspecified,
        if (default.given(8)) textDecoration else null,
        if (default.given(9)) textAlign else null,
        if (default.given(10)) lineHeight as TextUnit else TextUnit.Unspecified,
        if (default.given(11)) TextOverflow(overflow) else TextOverflow.Clip,
        if (default.given(12)) softWrap else true,
        if (default.given(13)) maxLines else Int.MAX_VALUE,
        if (default.given(14)) minLines else 1,
        if (default.given(15)) onTextLayout else null,
        if (default.given(16) && style != null) style else LocalTextStyle.current,
    )
}

/** Material3 Icon. */
internal fun Icon(
    imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any, composer: Composer,
    changed: Int, default: Int,
) = composed(composer) {
    // Bits 2 and 3 stand for modifier and tint, the third and fourth parameters. imageVector and
    // contentDescription have no bit and are always passed. With tint defaulted, the icon takes
    // LocalContentColor.current.
    androidx.compose.material3.Icon(
        imageVector,
        contentDescription,
        if (default.given(2)) modifier ?: Modifier else Modifier,
        if (default.given(3)) tint as Color else LocalContentColor.current,
    )
}

/** Material3's indeterminate CircularProgressIndicator. */
internal fun CircularProgressIndicator(
    modifier: Modifier?, color: Any, strokeWidth: Dp, trackColor: Any, strokeCap: Int, composer: Composer,
    changed: Int, default: Int,
) = composed(composer) {
    // Here the mask starts at bit 0, because modifier is the first parameter. A defaulted
    // trackColor or strokeCap takes the indeterminate values from ProgressIndicatorDefaults, and
    // strokeCap arrives as a raw Int that is wrapped into StrokeCap.
    androidx.compose.material3.CircularProgressIndicator(
        if (default.given(0)) modifier ?: Modifier else Modifier,
        if (default.given(1)) color as Color else ProgressIndicatorDefaults.circularColor,
        if (default.given(2)) strokeWidth else ProgressIndicatorDefaults.CircularStrokeWidth,
        if (default.given(3)) trackColor as Color else ProgressIndicatorDefaults.circularIndeterminateTrackColor,
        if (default.given(4)) StrokeCap(strokeCap) else ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
    )
}

/** Material3 Button; content is a compiled RowScope content lambda. */
internal fun Button(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: Any?, elevation: Any?,
    border: Any?, contentPadding: PaddingValues?, interactionSource: Any?, content: Any, composer: Composer,
    changed: Int, default: Int,
) = composed(composer) {
    // When the bit is clear, a null shape, colors or contentPadding still falls back to its
    // ButtonDefaults value. A null elevation, border or interactionSource, by contrast, is passed
    // on as null. The trailing lambda runs the untyped content through ComposableCalls, with the
    // RowScope receiver and the current composer.
    androidx.compose.material3.Button(
        onClick,
        if (default.given(1)) modifier ?: Modifier else Modifier,
        if (default.given(2)) enabled else true,
        if (default.given(3) && shape != null) shape else ButtonDefaults.shape,
        if (default.given(4) && colors != null) colors as androidx.compose.material3.ButtonColors else ButtonDefaults.buttonColors(),
        if (default.given(5)) elevation as androidx.compose.material3.ButtonElevation? else ButtonDefaults.buttonElevation(),
        if (default.given(6)) border as androidx.compose.foundation.BorderStroke? else null,
        if (default.given(7) && contentPadding != null) contentPadding else ButtonDefaults.ContentPadding,
        if (default.given(8)) interactionSource as androidx.compose.foundation.interaction.MutableInteractionSource? else null,
    ) { ComposableCalls.invoke(content, this, currentComposer, 0) }
}

/** The composable lambdas the content classes share. */
internal object ComposableLambdas {
    /** The peer card's connect button label. */
    val buttonContent = UiContentLambda.ConnectButton
}
