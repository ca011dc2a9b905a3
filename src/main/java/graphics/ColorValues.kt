package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Colors packed as Long, as the layout statics take them. */
object ColorValues {
    /** Color.Black, the material icons' fill. */
    @JvmField val DEFAULT_COLOR: Long = Color.Black.value.toLong()

    /** color.copy(alpha = alpha). */
    @JvmStatic
    fun withAlpha(color: Color, alpha: Float): Long = color.copy(alpha = alpha).value.toLong()
}

object Shapes {
    /** RectangleShape. */
    @JvmField val DEFAULT: Shape = RectangleShape
}
