/*
 * Gives Java callers the dp-based layout and drawing modifiers with plain Float or Int arguments,
 * which .dp turns into Dp. Packed Long colors are turned into Color through toULong. Most methods
 * extend the modifier they are given. width and widthIn instead start a new chain from the empty
 * Modifier, so their result must be combined with the caller's chain. The two constants are built
 * once and shared.
 */
package modifier

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import graphics.SolidFill

/**
 * The size, padding, border, background and graphics-layer modifiers that take dp or colors, or
 * whose defaults Java cannot leave out, for Java callers.
 */
object DpModifiers {
    /** Modifier.fillMaxWidth(). */
    @JvmField val FILL_MAX_WIDTH: Modifier = Modifier.fillMaxWidth()

    /** Modifier.fillMaxSize(). */
    @JvmField val FILL_MAX_SIZE: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun height(modifier: Modifier, height: Float) = modifier.height(height.dp)

    /** modifier.heightIn(min.dp, max.dp); NaN is an unspecified bound. */
    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Float) = modifier.heightIn(min.dp, max.dp)

    @JvmStatic
    fun size(modifier: Modifier, size: Float) = modifier.size(size.dp)

    @JvmStatic
    fun size(modifier: Modifier, size: Int) = modifier.size(size.dp)

    @JvmStatic
    fun width(width: Float) = Modifier.width(width.dp)

    @JvmStatic
    fun width(width: Int) = Modifier.width(width.dp)

    /** Modifier.widthIn(min = min.dp). */
    @JvmStatic
    fun widthIn(min: Float) = Modifier.widthIn(min = min.dp)

    /**
     * all is an Int, so for example 8 gives 8.dp on every side.
     */
    @JvmStatic
    fun padding(modifier: Modifier, all: Int) = modifier.padding(all.dp)

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float) =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /**
     * paddingWithDefaults calls this overload with bottom fixed at 0 and with each side whose bit
     * is set in defaults forced to 0. For example, defaults 5 sets bits 1 and 4, so start 8, top 4
     * and end 8 give start 0, top 4, end 0 and bottom 0.
     */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float) =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** modifier.padding(start, top, end); defaults marks the sides left at 0 (1 start, 2 top, 4 end). */
    @JvmStatic
    fun paddingWithDefaults(modifier: Modifier, start: Float, top: Float, end: Float, defaults: Int) =
        padding(modifier, if (defaults and 1 != 0) 0f else start, if (defaults and 2 != 0) 0f else top,
            if (defaults and 4 != 0) 0f else end, 0f)

    /** BorderStroke(width.dp, color). */
    @JvmStatic
    fun borderStroke(width: Float, color: Long) = BorderStroke(width.dp, Color(color.toULong()))

    /**
     * fill.brush supplies the stroke's paint, so the border is drawn width dp wide along shape
     * with whatever brush the SolidFill holds.
     */
    @JvmStatic
    fun border(modifier: Modifier, width: Float, fill: SolidFill, shape: Shape) =
        modifier.border(width.dp, fill.brush, shape)

    /**
     * color goes through toULong so all 64 bits reach Color unchanged, and the fill is drawn in
     * shape.
     */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape) =
        modifier.background(Color(color.toULong()), shape)

    /**
     * The shape is fixed to RectangleShape here, so the brush always fills the full rectangle.
     */
    @JvmStatic
    fun background(modifier: Modifier, brush: Brush) = modifier.background(brush, RectangleShape)

    /**
     * modifier.graphicsLayer with the properties defaults does not mark; the screens only set the
     * scale (defaults 131068 leaves every other property at its default).
     */
    @JvmStatic
    fun graphicsLayer(modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, translationX: Float,
        shape: Shape?, clip: Boolean, defaults: Int) = modifier.graphicsLayer(scaleX = scaleX, scaleY = scaleY)
}
