/*
 * Reads the node constructor and the setters for the measure policy, composition locals and
 * compound key hash from ComposeUiNode.Companion once, when the class initializes. The constructor
 * is wrapped in NodeFactory for Composer.createNode. The setters are wrapped in NodeSetter for
 * StateSupport.applySetter or ComposeSupport.updateCompoundHash.
 */
package node;

import androidx.compose.ui.node.ComposeUiNode;

/**
 * ComposeUiNode.Companion's constructor and setters, for the layouts the screens emit themselves.
 */
public final class NodeOps {
    public static final NodeFactory constructor = new NodeFactory(ComposeUiNode.Companion.getConstructor());
    public static final NodeSetter setMeasurePolicy = new NodeSetter(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final NodeSetter setLocalMap =
            new NodeSetter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final NodeSetter setCompoundHash = new NodeSetter(ComposeUiNode.Companion.getSetCompositeKeyHash());

    private NodeOps() {}
}
