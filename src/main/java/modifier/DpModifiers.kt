package modifier

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import graphics.SolidFill

/** The size, padding, border and background modifiers that take dp or colors, for Java callers. */
object DpModifiers {
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float) =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float) =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Float) = modifier.heightIn(min.dp, max.dp)

    @JvmStatic
    fun borderStroke(width: Float, color: Long) = BorderStroke(width.dp, Color(color.toULong()))

    @JvmStatic
    fun border(modifier: Modifier, width: Float, fill: SolidFill, shape: Shape) =
        modifier.border(width.dp, fill.brush, shape)

    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape) =
        modifier.background(Color(color.toULong()), shape)
}
