/*
 * Wraps Compose's modifier materializer in a ComposableBlock, so layout code can run it like any
 * other composable lambda.
 */
package lambdas;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;

/**
 * The layout's modifier materializer, which Kotlin code outside Compose cannot name.
 */
public final class Materializers {
    private Materializers() {}

    /** modifierMaterializerOf(modifier): applies modifier to the node a layout just emitted. */
    public static ComposableBlock materializerOf(Modifier modifier) {
        // Each call builds a new materializer for the given modifier.
        return new ComposableBlock(LayoutKt.modifierMaterializerOf(modifier));
    }
}
