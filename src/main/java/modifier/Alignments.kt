package modifier

import androidx.compose.ui.Alignment

/** A two-dimensional Alignment under the name the screens use. */
class BoxAlign(alignment: Alignment) : Alignment by alignment

/** Alignment.Horizontal under the name the screens use. */
class HorizontalAlign(alignment: Alignment.Horizontal) : Alignment.Horizontal by alignment

/** Alignment.Vertical under the name the screens use. */
class VerticalAlign(alignment: Alignment.Vertical) : Alignment.Vertical by alignment

/** The Alignment constants the screens use. */
object Alignments {
    @JvmField val center = BoxAlign(Alignment.Center)
    @JvmField val topStart = BoxAlign(Alignment.TopStart)
    @JvmField val centerHorizontally = HorizontalAlign(Alignment.CenterHorizontally)
    @JvmField val start = HorizontalAlign(Alignment.Start)
    @JvmField val centerVertically = VerticalAlign(Alignment.CenterVertically)
    @JvmField val top = VerticalAlign(Alignment.Top)
}
