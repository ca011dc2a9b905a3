package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;

import lambdas.ComposableBlock;

/**
 * The layout statics under the names R8 gave them.
 */
public final class a_2 {
    private a_2() {}

    /** modifierMaterializerOf(modifier): applies modifier to the node a layout just emitted. */
    public static ComposableBlock i(Modifier modifier) {
        return new ComposableBlock(LayoutKt.modifierMaterializerOf(modifier));
    }
}
