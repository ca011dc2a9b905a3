package brush

import androidx.compose.ui.graphics.Brush
import graphics.ColorValue

object Gradients {
    /** Brush.verticalGradient over ColorValues. */
    @JvmStatic
    fun vertical(colors: List<*>): Brush = Brush.verticalGradient(colors.map { (it as ColorValue).color })
}
