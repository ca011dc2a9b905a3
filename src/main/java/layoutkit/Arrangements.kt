package layoutkit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Arrangement.Horizontal under the name the screens use. */
class HorizontalArrangement(arrangement: Arrangement.Horizontal) : Arrangement.Horizontal by arrangement

/** Arrangement.Vertical under the name the screens use. */
class VerticalArrangement(arrangement: Arrangement.Vertical) : Arrangement.Vertical by arrangement

/** Arrangement.spacedBy(space.dp), for rows and columns. */
class SpacedBy(space: Float) : Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp)

/** The Arrangement constants the screens use. */
object Arrangements {
    @JvmField val top = VerticalArrangement(Arrangement.Top)
    @JvmField val start = HorizontalArrangement(Arrangement.Start)
    @JvmField val center = VerticalArrangement(Arrangement.Center)
}
