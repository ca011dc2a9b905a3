/*
 * Supplies shared zero-argument function objects that either create a new MutableState or do
 * nothing. invoke branches on index: 0 yields a state holding an empty string, 1 yields a state
 * holding null, and every other index returns Unit. ScreenContent passes instances 2 to 16 to
 * mainScreen as callbacks.
 */
package app.activation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Lambda

class StringStateProvider(@JvmField val index: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val index = this.index
        when (index) {
            // Each call builds a new state, so two calls on instance0 return two separate states
            // that share no value.
            0 -> {
                val state: MutableState<Any?> = when (index) {
                    0 -> mutableStateOf("")
                    else -> mutableStateOf(null)
                }
                return state
            }
            1 -> {
                val state: MutableState<Any?> = when (index) {
                    // For index 1 the inner when sees 1, misses the 0 branch and yields
                    // mutableStateOf(null).
                    0 -> mutableStateOf("")
                    else -> mutableStateOf(null)
                }
                return state
            }
            // Every other instance is a callback that does nothing
            else -> return Unit
        }
    }

    companion object {
        @JvmField val instance0 = StringStateProvider(0)
        @JvmField val instance1 = StringStateProvider(1)
        @JvmField val instance2 = StringStateProvider(2)
        @JvmField val instance3 = StringStateProvider(3)
        @JvmField val instance4 = StringStateProvider(4)
        @JvmField val instance5 = StringStateProvider(5)
        @JvmField val instance6 = StringStateProvider(6)
        @JvmField val instance7 = StringStateProvider(7)
        @JvmField val instance8 = StringStateProvider(8)
        @JvmField val instance9 = StringStateProvider(9)
        @JvmField val instance10 = StringStateProvider(10)
        @JvmField val instance11 = StringStateProvider(11)
        @JvmField val instance12 = StringStateProvider(12)
        @JvmField val instance13 = StringStateProvider(13)
        @JvmField val instance14 = StringStateProvider(14)
        @JvmField val instance15 = StringStateProvider(15)
        @JvmField val instance16 = StringStateProvider(16)
    }
}
