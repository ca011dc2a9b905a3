/*
 * Erases a setter's parameter types to Object so one field type serves every setter. A node or
 * value of the wrong type fails only when the setter runs, not when it is wrapped.
 */
package node;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One of ComposeUiNode's setters (node, value), as Updater.set applies it.
 */
public final class NodeSetter {
    public final Function2<Object, Object, Unit> block;

    @SuppressWarnings("unchecked")
    public NodeSetter(Function2<?, ?, Unit> block) {
        this.block = (Function2<Object, Object, Unit>) block;
    }
}
