/*
 * Keeps a color as its packed Long and rebuilds the Compose Color only when asked.
 */
package graphics

import androidx.compose.ui.graphics.Color

/** A Color kept as its packed long, as the screens pass colors. */
class ColorValue(@JvmField val value: Long) {
    /**
     * toULong keeps the bits, so a packed value that is negative as a Long still round-trips.
     */
    val color: Color get() = Color(value.toULong())

    companion object {
        @JvmField val black: Long = Color.Black.value.toLong()

        /** Color.copy(alpha = alpha). */
        @JvmStatic
        fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}
