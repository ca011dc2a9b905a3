@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package h0

import androidx.compose.ui.node.ComposeUiNode
import node.NodeFactories

/** ComposeUiNode.Companion. */
object l_2 {
    @JvmField val d: Any = ComposeUiNode.Companion
}

/** ComposeUiNode.Companion's constructor and setters. */
object k_2 {
    @JvmField val b = NodeFactories.CONSTRUCTOR
    @JvmField val d = NodeFactories.SET_LOCALS
    @JvmField val e = NodeFactories.SET_MEASURE_POLICY
    @JvmField val f = NodeFactories.SET_KEY_HASH
}
