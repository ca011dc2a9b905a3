/*
 * Wraps an untyped composable lambda so Compose code can call it through whichever slot type a
 * Material or layout call takes. Every path ends in ComposableCalls. The plain invoke forwards the
 * caller's composer and flags, and each getter builds a new lambda that runs inside the
 * composition calling it.
 */
package lambdas

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/**
 * A composable lambda as the screens hand it around: a ComposableLambda, a ComposableSingletons
 * lambda or a layout materializer. The getters give it the slot type a Material call takes; as a
 * (Composer, Int) lambda it runs itself.
 */
class ComposableBlock(@JvmField val lambda: Any) : (Composer, Int) -> Unit {
    /**
     * The wrapped lambda must take no parameter here, only the composer and changed flags.
     */
    override fun invoke(composer: Composer, changed: Int) = ComposableCalls.invoke(lambda, composer, changed)

    /**
     * The body reads currentComposer when it runs, so it uses the composer of whatever composition
     * calls it, and it passes changed as 0.
     */
    val content: @Composable () -> Unit
        get() = { ComposableCalls.invoke(lambda, currentComposer, 0) }

    /**
     * The ColumnScope receiver goes in as the single parameter, so the wrapped lambda must take
     * one parameter before the composer.
     */
    val columnContent: @Composable ColumnScope.() -> Unit
        get() = { ComposableCalls.invoke(lambda, this, currentComposer, 0) }

    val rowContent: @Composable RowScope.() -> Unit
        get() = { ComposableCalls.invoke(lambda, this, currentComposer, 0) }

    /**
     * The scaffold's PaddingValues goes in as the one parameter, in the same way as a scope
     * receiver.
     */
    val paddingContent: @Composable (PaddingValues) -> Unit
        get() = { ComposableCalls.invoke(lambda, it, currentComposer, 0) }
}
