package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import modifier.DpModifiers;

/**
 * Spacer and the padding modifiers under the names R8 gave them.
 */
public final class a_2 {
    private a_2() {}

    /** Spacer(modifier). */
    public static void b(Modifier modifier, Composer composer) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** modifier.padding(all.dp). */
    public static Modifier i(Modifier modifier, int all) {
        return DpModifiers.padding(modifier, all, all);
    }

    /** modifier.padding(horizontal.dp, vertical.dp). */
    public static Modifier j(Modifier modifier, float horizontal, float vertical) {
        return DpModifiers.padding(modifier, horizontal, vertical);
    }

    /** modifier.padding(start, top, end); defaults marks the sides left at 0 (1 start, 2 top, 4 end). */
    public static Modifier l(Modifier modifier, float start, float top, float end, int defaults) {
        return DpModifiers.padding(modifier, (defaults & 1) != 0 ? 0 : start, (defaults & 2) != 0 ? 0 : top,
                (defaults & 4) != 0 ? 0 : end, 0);
    }
}
