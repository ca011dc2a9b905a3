/*
 * Supplies the Composer steps that the Row, Column and Box bodies the screens emit themselves
 * repeat. materializeContent opens a node's content group, invokeContent runs Box content and then
 * closes groups, and endNodes closes up to four groups. Each close must match the innermost group
 * still open, so callers pass the flags innermost first.
 */
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import lambdas.ComposableBlock
import lambdas.ComposableCalls
import node.NodeSetter

/** The steps the Row, Column and Box bodies that the screens emit themselves share. */
object ComposeSupport {
    @JvmStatic
    fun concat(text: String, value: Int): String = text + value

    /** Closes four groups in order; true closes a node, false a replace group. */
    @JvmStatic
    fun endNodes(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        end(composer, first)
        end(composer, second)
        end(composer, third)
        end(composer, fourth)
    }

    /** Runs a Box's content, then closes its content group and its node. */
    @JvmStatic
    fun invokeContent(changed: Int, content: Function2<Composer, Int, Unit>, composer: Composer, first: Boolean,
            second: Boolean) {
        // content runs before either end call, so the groups it creates nest inside the content
        // group and node that are still open.
        content.invoke(composer, changed)
        end(composer, first)
        end(composer, second)
    }

    /** Applies the modifier materializer to the new node and opens the content group. */
    @JvmStatic
    fun materializeContent(changed: Int, materializer: ComposableBlock, updater: NodeUpdater, composer: Composer,
            key: Int) {
        // The materializer runs against the updater's composer. Then startReplaceGroup(key) opens
        // the group that invokeContent or endNodes closes later.
        ComposableCalls.invoke(materializer.lambda, SkippableUpdater<Any>(updater.composer), composer, changed)
        composer.startReplaceGroup(key)
    }

    /** The compound key hash part of Updater.set, once the caller saw that it changed. */
    @JvmStatic
    fun updateCompoundHash(hash: Int, composer: Composer, value: Int, setter: NodeSetter) {
        // Stores hash as the remembered value for the next comparison, then schedules value into
        // the node through setter. Unlike applySetter, this method does no check of its own.
        composer.updateRememberedValue(hash)
        composer.apply(value, setter.block)
    }

    private fun end(composer: Composer, node: Boolean) {
        if (node) composer.endNode() else composer.endReplaceGroup()
    }
}
