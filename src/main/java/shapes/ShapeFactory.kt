package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** A rounded Shape under the name the screens use. */
class RoundShape(shape: Shape) : Shape by shape

object ShapeFactory {
    @JvmField val circle = RoundShape(CircleShape)

    /** RoundedCornerShape(radius.dp). */
    @JvmStatic
    fun rounded(radius: Float) = RoundShape(RoundedCornerShape(radius.dp))
}
