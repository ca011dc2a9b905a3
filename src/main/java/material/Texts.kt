/*
 * Forwards to Material3 Text with colors and text units carried as Long, overflow as an Int and
 * alignment as a TextAlignment. Each Compose value class is rebuilt before the call. The
 * unspecified defaults leave each choice to the style. That style is the given TextStyleSpec, or
 * else the LocalTextStyle in effect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("Texts")

package material

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import style.TextAlignment
import typography.TextStyleSpec

/** Material3 Text with colors and text units packed, as the screens pass them. */
@Composable
fun text(
    text: String,
    modifier: Modifier? = Modifier,
    color: Long = Color.Unspecified.value.toLong(),
    fontSize: Long = TextUnit.Unspecified.packedValue,
    fontStyle: Any? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: Long = TextUnit.Unspecified.packedValue,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlignment? = null,
    lineHeight: Long = TextUnit.Unspecified.packedValue,
    overflow: Int = TextOverflow.Clip.value,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyleSpec? = null,
) {
    // Converting between Long and ULong keeps all 64 bits, so the default color round-trips to
    // Color.Unspecified. TextUnit(...) and TextOverflow(...) rebuild value classes from their
    // packed forms under the file-level suppression. fontStyle must be null or a FontStyle,
    // because any other object fails the cast. A null textAlign stays null.
    Text(
        text,
        modifier ?: Modifier,
        Color(color.toULong()),
        TextUnit(fontSize),
        fontStyle as FontStyle?,
        fontWeight,
        fontFamily,
        TextUnit(letterSpacing),
        textDecoration,
        textAlign?.let { TextAlign(it.value) },
        TextUnit(lineHeight),
        TextOverflow(overflow),
        softWrap,
        maxLines,
        minLines,
        onTextLayout,
        style?.style ?: LocalTextStyle.current,
    )
}
