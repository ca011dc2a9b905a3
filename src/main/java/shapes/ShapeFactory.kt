/*
 * Gives Java the circle shape, and rounded shapes whose radius arrives as a plain float in dp; for
 * example, rounded(12f) is RoundedCornerShape(12.dp).
 */
package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object ShapeFactory {
    @JvmField val circle: Shape = CircleShape

    /** RoundedCornerShape(radius.dp). */
    @JvmStatic
    fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
}
