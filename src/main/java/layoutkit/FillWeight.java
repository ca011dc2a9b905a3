/*
 * Gives Java layout code a weight of 1 for a Row child, without a RowScope receiver.
 */
package layoutkit;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/**
 * Modifier.weight(1f) inside a Row.
 */
public final class FillWeight {
    private FillWeight() {}

    public static Modifier weightOne() {
        // fill true makes the child take its whole share of the leftover width, not just up to it.
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
    }
}
