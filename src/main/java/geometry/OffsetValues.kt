/*
 * Exposes the packed Long of Offset.Unspecified as a static field for Java callers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package geometry

import androidx.compose.ui.geometry.Offset

/** Offset.Unspecified, packed. */
object OffsetValues {
    @JvmField val unspecified: Long = Offset.Unspecified.packedValue
}
