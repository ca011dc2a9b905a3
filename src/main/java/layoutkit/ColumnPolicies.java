/*
 * Gives Java layout code a column's measure policy from an arrangement and an alignment. The
 * result comes wrapped in MeasureRules, as the layout code takes it.
 */
package layoutkit;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

import measure.MeasureRules;

/**
 * columnMeasurePolicy, called without a changed argument.
 */
public final class ColumnPolicies {
    private ColumnPolicies() {}

    public static MeasureRules column(Arrangement.Vertical arrangement, Alignment.Horizontal alignment,
            Composer composer) {
        // The composer must be the current one; the changed argument is fixed at 0.
        return new MeasureRules(ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0));
    }
}
