package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** The draw modifiers under the names R8 gave them. */
object a_2 {
    /** modifier.clip(shape). */
    @JvmStatic fun b(modifier: Modifier, shape: Shape) = modifier.clip(shape)
}
