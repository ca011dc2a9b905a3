/*
 * Builds the brushes and shape that the screens' drawing code takes, from packed colors and
 * indexes. A solid fill wraps one color; a radial fill builds its gradient once and hands out
 * shaders from it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.TileMode

/** SolidColor(color) for a packed color. */
class SolidFill(color: Long) {
    @JvmField val brush = SolidColor(Color(color.toULong()))
}

/** Brush.radialGradient over ColorValues; tileMode 0 is Clamp. */
class RadialFill(colors: List<*>, center: Long, radius: Float, tileMode: Int) : ShaderBrush() {
    /**
     * Every element of colors must be a ColorValue or the cast throws; tileMode indexes Clamp,
     * Repeated, Mirror, Decal, so only 0 to 3 are accepted.
     */
    private val gradient = Brush.radialGradient(
        colors.map { (it as ColorValue).color },
        Offset(center),
        radius,
        listOf(TileMode.Clamp, TileMode.Repeated, TileMode.Mirror, TileMode.Decal)[tileMode],
    ) as ShaderBrush

    /**
     * The gradient is built once in the constructor; each draw size only asks it for a new shader.
     */
    override fun createShader(size: Size): Shader = gradient.createShader(size)
}

object ShapeHolder {
    @JvmField val rectangle: Shape = RectangleShape
}
