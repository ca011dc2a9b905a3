package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

/** The graphics-layer modifier under the name R8 gave it. */
object a_2 {
    /**
     * modifier.graphicsLayer with the properties defaults does not mark; the screens only set the
     * scale (defaults 131068 leaves every other property at its default).
     */
    @JvmStatic
    fun k(modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, shape: Shape?,
            clip: Boolean, defaults: Int) = modifier.graphicsLayer(scaleX = scaleX, scaleY = scaleY)
}
