/*
 * Adapts any node constructor function to Function0<Object>. It calls the wrapped function on
 * every invoke and returns its result unchanged.
 */
package node;

import kotlin.jvm.functions.Function0;

/**
 * The node constructor the screens hand to Composer.createNode.
 */
public final class NodeFactory implements Function0<Object> {
    private final Function0<?> constructor;

    public NodeFactory(Function0<?> constructor) {
        this.constructor = constructor;
    }

    @Override
    public Object invoke() {
        return constructor.invoke();
    }
}
