/*
 * Exposes Compose arrangements as a class and static fields, so Java layout code can build and
 * read them without Kotlin's extension syntax.
 */
package layoutkit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Arrangement.spacedBy(space.dp), for rows and columns. */
class SpacedBy(space: Float) : Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp)

/** The Arrangement constants the screens use. */
object Arrangements {
    @JvmField val top: Arrangement.Vertical = Arrangement.Top
    @JvmField val start: Arrangement.Horizontal = Arrangement.Start
    /**
     * center is typed Vertical, so it fits only a column's arrangement slot.
     */
    @JvmField val center: Arrangement.Vertical = Arrangement.Center
}
