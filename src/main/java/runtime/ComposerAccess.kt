@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package runtime

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import lambdas.ComposableBlock
import node.NodeSetter

/** The composer a compiled composable receives. */
typealias ComposeContext = Composer

/** The composer, as the layout code drives it. */
typealias ActiveComposer = Composer

typealias LocalValue = CompositionLocal<Any?>
typealias LocalsMap = CompositionLocalMap
typealias NodeApplier = Applier<*>
typealias UpdateScope = NodeUpdater
typealias MutableValue = MutableState<Any?>

fun Composer.isSkipping() = skipping
fun Composer.skipGroup() = skipToGroupEnd()
fun Composer.startGroup(key: Int) = startReplaceableGroup(key)
val Composer.groupHash get() = compoundKeyHash
fun Composer.currentLocals() = currentCompositionLocalMap
fun Composer.startNode() = startReusableNode()

object RuntimeFunctions {
    /** mutableStateOf(value). */
    @JvmStatic
    fun stateOf(value: Any?): MutableValue = androidx.compose.runtime.mutableStateOf(value)

    /** Updater.set(value, setter) on the node being emitted. */
    @JvmStatic
    fun setNodeValue(composer: Composer, value: Any?, setter: NodeSetter) = StateSupport.applySetter(composer, value, setter)
}

/** The short sequences the shrinker outlined from an inlined Column. */
object ComposeHelpers {
    /** Updater.set(hash, SetCompositeKeyHash), once the caller saw that it changed. */
    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, value: Int, setter: NodeSetter) =
        ComposeSupport.updateCompoundHash(hash, composer, value, setter)

    /** Materializes the modifier on the new node and opens the content group. */
    @JvmStatic
    fun startContent(changed: Int, content: ComposableBlock, updater: UpdateScope, composer: Composer, key: Int) =
        ComposeSupport.materializeContent(changed, content, updater, composer, key)

    /** Closes the content group, the node and the two outer groups. */
    @JvmStatic
    fun endContent(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        ComposeSupport.endNodes(composer, first, second, third, fourth)
}
