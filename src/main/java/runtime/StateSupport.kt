/*
 * Wraps Compose runtime calls for code that holds the Composer directly: node property updates,
 * composable lambdas and remembered state.
 */
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import lambdas.ComposableBlock
import node.NodeSetter

/** Runtime calls the screens make with the composer in hand. */
object StateSupport {
    /** Updater.set: writes value into the node through setter when inserting or when it changed. */
    @JvmStatic
    fun applySetter(composer: Composer, value: Any?, setter: NodeSetter) {
        // When the composer is inserting, the value is always written. Otherwise != compares with
        // equals, so an equal but distinct value, such as a new MeasureRules around the same
        // policy, skips the write.
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, setter.block)
        }
    }

    /** composableLambda(composer, key, tracked = true, block). */
    @JvmStatic
    fun composableLambda(composer: Composer, key: Int, block: Any): ComposableBlock =
        ComposableBlock(composableLambda(composer, key, true, block))

    @JvmStatic
    fun mutableStateOf(value: Any?): MutableState<Any?> = androidx.compose.runtime.mutableStateOf(value)

    /** rememberUpdatedState: one remembered state whose value is refreshed on every pass. */
    @JvmStatic
    fun rememberUpdated(value: Any?, composer: Composer): MutableState<Any?> {
        // Composer.Empty marks a slot that was never filled, so the state is created only on the
        // first pass. Later passes reuse that one state and only set its value, so anything
        // holding it reads the latest value.
        var remembered = composer.rememberedValue()
        if (remembered === Composer.Empty) {
            remembered = mutableStateOf(value)
            composer.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val state = remembered as MutableState<Any?>
        state.value = value
        return state
    }
}
