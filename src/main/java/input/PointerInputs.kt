/*
 * Lets Java code attach a pointer-input handler to a Modifier, passing the handler as an untyped
 * two-argument function.
 */
package input

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput

object PointerInputs {
    /** modifier.pointerInput(key, block). */
    @JvmStatic
    fun pointerInput(modifier: Modifier, key: Any?, block: Function2<*, *, *>): Modifier {
        // The cast is unchecked, so the block must really be a suspend lambda with a
        // PointerInputScope receiver.
        @Suppress("UNCHECKED_CAST")
        return modifier.pointerInput(key, block as suspend PointerInputScope.() -> Unit)
    }
}
