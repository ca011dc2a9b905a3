@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package material

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.activation.Icon
import app.activation.Text
import style.TextAlignment

/** Material3's ColorScheme. */
typealias AppColorScheme = ColorScheme

/** The close icon's tint on the error banner. */
val ColorScheme.iconTint get() = onErrorContainer

/** Secondary text. */
val ColorScheme.secondaryText get() = onSurfaceVariant

/** Material3's Typography. */
typealias AppTypography = Typography

/** Captions. */
val Typography.captionStyle get() = labelSmall

@Suppress("UNCHECKED_CAST")
object ColorSchemeLocal {
    /** LocalColorScheme (MaterialTheme.colorScheme). */
    @JvmField val LOCAL = LocalColorScheme as CompositionLocal<Any?>
}

@Suppress("UNCHECKED_CAST")
object TypographyLocal {
    /** LocalTypography (MaterialTheme.typography). */
    @JvmField val LOCAL = LocalTypography as CompositionLocal<Any?>
}

object TextComposables {
    /** Material3 Text, in its compiled form. */
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Any, fontSize: Any, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any, textDecoration: TextDecoration?, textAlign: TextAlignment?,
        lineHeight: Any, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int,
        changed1: Int, default: Int,
    ) = Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign?.let { TextAlign(it.value) }, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
        composer, changed, changed1, default)
}

object IconComposables {
    /** Material3 Icon, in its compiled form. */
    @JvmStatic
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any, composer: Composer,
        changed: Int, default: Int) = Icon(imageVector, contentDescription, modifier, tint, composer, changed, default)
}
