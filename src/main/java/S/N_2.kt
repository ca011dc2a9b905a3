package S

import androidx.compose.ui.graphics.Color
import graphics.SolidFill

/** SolidColor(color). */
typealias N_2 = SolidFill

/** Color constants, packed. */
object q_2 {
    @JvmField val b: Long = Color.Black.value.toLong()
}
