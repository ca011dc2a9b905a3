/*
 * Holds the system-bar insets read for a view, and turns an inset kind into a padding modifier.
 * The holder is built by InsetsSupport.
 */
package layoutkit

import android.view.View
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.navigationBarsPadding
import java.util.WeakHashMap

/** The window insets of the current view (WindowInsetsHolder), here the system bars. */
class InsetsHolder(@JvmField val systemBars: WindowInsets) {
    companion object {
        /** WindowInsetsHolder's per-view cache; the insets themselves come from InsetsSupport. */
        @JvmField val viewInsets = WeakHashMap<View, InsetsHolder>()
    }
}

/** Which window insets a padding follows; kind 8 is the navigation bars. */
class InsetSides(private val kind: Int) {
    /**
     * Only kind 8 is handled; any other kind throws IllegalArgumentException when padding is asked
     * for.
     */
    fun padding(modifier: Modifier): Modifier = when (kind) {
        8 -> modifier.navigationBarsPadding()
        else -> throw IllegalArgumentException("insets kind $kind")
    }
}
