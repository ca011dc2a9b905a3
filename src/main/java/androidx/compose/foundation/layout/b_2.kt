package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import layoutkit.FillElement

/** The size modifiers (SizeKt) under the names R8 gave them. */
object b_2 {
    /** Modifier.fillMaxWidth(). */
    @JvmField val a = FillElement(Modifier.fillMaxWidth())

    /** Modifier.fillMaxSize(). */
    @JvmField val b = FillElement(Modifier.fillMaxSize())

    /** modifier.height(height.dp). */
    @JvmStatic fun b(modifier: Modifier, height: Float) = modifier.height(height.dp)

    /** modifier.heightIn(min.dp, max.dp); NaN is an unspecified bound. */
    @JvmStatic fun c(modifier: Modifier, min: Float, max: Float) = modifier.heightIn(min.dp, max.dp)

    /** modifier.size(size.dp). */
    @JvmStatic fun d(modifier: Modifier, size: Float) = modifier.size(size.dp)
    @JvmStatic fun d(modifier: Modifier, size: Int) = modifier.size(size.dp)

    /** Modifier.width(width.dp). */
    @JvmStatic fun g(width: Float) = Modifier.width(width.dp)
    @JvmStatic fun g(width: Int) = Modifier.width(width.dp)

    /** Modifier.widthIn(min = min.dp). */
    @JvmStatic fun h(min: Float) = Modifier.widthIn(min = min.dp)
}
