@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package A

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import node.NodeSetter
import runtime.NodeUpdater
import runtime.StateSupport

/** The composer under the names the shrinker gave it and its members. */
typealias m_2 = Composer
typealias r_2 = Composer
typealias d_2<T> = Applier<T>

/** SkippableUpdater(composer), for a layout's modifier materializer. */
typealias N0_2 = NodeUpdater

fun Composer.z() = skipping
fun Composer.N() = skipToGroupEnd()
fun Composer.S(key: Int) = startReplaceableGroup(key)
val Composer.P get() = compoundKeyHash
fun Composer.p() = currentCompositionLocalMap
val Composer.a get() = applier
fun Composer.U() = startReusableNode()
val Composer.O get() = inserting
fun Composer.o(factory: () -> Any) = createNode(factory)
fun Composer.g0() = useNode()
fun Composer.I() = rememberedValue()
fun Composer.m(local: CompositionLocal<Any?>) = consume(local)

object t_2 {
    /** Updater.set(value, setter) on the node being emitted. */
    @JvmStatic
    fun Q(composer: Composer, value: Any?, setter: NodeSetter) = StateSupport.applySetter(composer, value, setter)
}
