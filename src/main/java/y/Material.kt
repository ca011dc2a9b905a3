@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package y

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.activation.Text

typealias T0_2 = Typography
typealias z_2 = ColorScheme

/** Typography.bodySmall. */
val Typography.l get() = bodySmall

/** Typography.labelLarge. */
val Typography.m get() = labelLarge

/** ColorScheme.onPrimaryContainer. */
val ColorScheme.d get() = onPrimaryContainer

/** ColorScheme.onSurfaceVariant. */
val ColorScheme.s get() = onSurfaceVariant

/** LocalTypography. */
object U0_2 {
    @JvmField val a = material.TypographyLocal.LOCAL
}

/** LocalColorScheme. */
object B_2 {
    @JvmField val a = material.ColorSchemeLocal.LOCAL
}

/** Material3 Icon, in its compiled form. */
object K_2 {
    @JvmStatic
    fun b(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any, composer: Composer,
        changed: Int, default: Int) =
        material.IconComposables.icon(imageVector, contentDescription, modifier, tint, composer, changed, default)
}

/** Material3 Text, in its compiled form. */
object S0_2 {
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Any, fontSize: Any, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Any, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int,
        changed1: Int, default: Int,
    ) = Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1,
        default)
}
