/*
 * Exposes Compose Alignment constants as static fields for Java callers; each field holds the same
 * instance as the matching Alignment companion constant.
 */
package modifier

import androidx.compose.ui.Alignment

/** The Alignment constants the screens use. */
object Alignments {
    @JvmField val center = Alignment.Center
    @JvmField val topStart = Alignment.TopStart
    @JvmField val centerHorizontally = Alignment.CenterHorizontally
    @JvmField val start = Alignment.Start
    @JvmField val centerVertically = Alignment.CenterVertically
    @JvmField val top = Alignment.Top
}
