/*
 * Wraps a text-alignment value and gives Java the filled CheckCircle icon from Material icons.
 */
package style

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle

/** TextAlign by its value (3 is Center). */
class TextAlignment(@JvmField val value: Int)

object ExtraIcons {
    @JvmStatic
    fun checkCircle() = Icons.Filled.CheckCircle
}
