/*
 * Keeps ComposeUiNode.Companion in one static field that Java code reads; the class cannot be
 * instantiated.
 */
package node;

import androidx.compose.ui.node.ComposeUiNode;

/**
 * ComposeUiNode.Companion, which the screens null-check before reading NodeOps.
 */
public final class NodeCompanionHolder {
    public static final ComposeUiNode.Companion companion = ComposeUiNode.Companion;

    private NodeCompanionHolder() {}
}
