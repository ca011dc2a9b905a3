/*
 * Gives Java layout code a row's measure policy from an arrangement and an alignment. The result
 * comes wrapped in MeasureRules, as the layout code takes it.
 */
package layoutkit;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

import measure.MeasureRules;

/**
 * rowMeasurePolicy, called without a changed argument.
 */
public final class RowPolicies {
    private RowPolicies() {}

    public static MeasureRules row(Arrangement.Horizontal arrangement, Alignment.Vertical alignment,
            Composer composer) {
        // The composer must be the current one; the changed argument is fixed at 0.
        return new MeasureRules(RowKt.rowMeasurePolicy(arrangement, alignment, composer, 0));
    }
}
