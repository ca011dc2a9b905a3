@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalComposeUiApi::class)

package node

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.ComposeUiNode

/** ComposeUiNode's constructor. */
typealias NodeConstructor = () -> Any

/** ComposeUiNode.Companion's constructor and setters. */
object NodeFactories {
    @JvmField val CONSTRUCTOR: NodeConstructor = ComposeUiNode.Constructor
    @JvmField val SET_MEASURE_POLICY = NodeSetter(ComposeUiNode.SetMeasurePolicy)
    @JvmField val SET_LOCALS = NodeSetter(ComposeUiNode.SetResolvedCompositionLocals)
    @JvmField val SET_KEY_HASH = NodeSetter(ComposeUiNode.SetCompositeKeyHash)
}
