/*
 * Gives Java layout code Box's measure policy and the empty Box, each in one static call.
 * boxPolicy must run during composition, since it passes the caller's composer on to Compose.
 */
package layoutkit;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import measure.MeasureRules;

/**
 * Box's measure policy and the content-less Box.
 */
public final class BoxSupport {
    private BoxSupport() {}

    public static MeasureRules boxPolicy(Alignment alignment, boolean propagateMinConstraints, Composer composer) {
        // changed goes in as 0 rather than coming from the caller.
        return new MeasureRules(BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, 0));
    }

    public static void box(Modifier modifier, Composer composer, int changed) {
        // The caller's changed flags are forwarded unchanged.
        BoxKt.Box(modifier, composer, changed);
    }
}
