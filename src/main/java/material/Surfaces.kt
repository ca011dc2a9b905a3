/*
 * Forwards to Material3 Surface, turning packed colors and Float dp elevations into their Compose
 * types. A null modifier or shape falls back to the empty Modifier or RectangleShape.
 */
@file:JvmName("Surfaces")

package material

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import lambdas.ComposableBlock

/** Material3 Surface with packed colors and dp values as floats. */
@Composable
fun surface(
    modifier: Modifier? = Modifier,
    shape: Shape? = RectangleShape,
    color: Long = MaterialTheme.colorScheme.surface.packed,
    contentColor: Long = contentColorFor(color.color).packed,
    tonalElevation: Float = 0f,
    shadowElevation: Float = 0f,
    border: BorderStroke? = null,
    content: ComposableBlock,
) {
    // contentColor defaults to contentColorFor the color actually passed, and a null border draws
    // no border. The content runs inside the surface through ComposableBlock's content.
    Surface(modifier ?: Modifier, shape ?: RectangleShape, color.color, contentColor.color, tonalElevation.dp,
        shadowElevation.dp, border, content.content)
}
