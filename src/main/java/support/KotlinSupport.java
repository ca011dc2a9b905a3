/*
 * Gives Java entry points into Compose functions whose Kotlin forms carry defaults, generics or
 * receivers that Java cannot supply directly. It also holds a static slot for the cancel icon.
 */
package support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import layoutkit.InsetSides;

/**
 * The Compose statics the screens call whose compiled forms Java cannot use as they are.
 */
public final class KotlinSupport {
    /** The Filled.Cancel icon, built on first use by the screens and kept here. */
    public static ImageVector cancelIcon;

    private KotlinSupport() {}

    /** rememberSaveable(inputs, saver, init); a null saver means the default one. */
    @SuppressWarnings("unchecked")
    public static Object rememberSaveable(Object[] inputs, Saver saver, Function0 init, Composer composer,
            int changed) {
        // Bit 2 (value 4) of the defaults mask leaves key at its default, and bit 1 (value 2)
        // leaves saver at its default. A null saver therefore passes 6 and any other saver passes
        // 4, and the null key argument is ignored.
        return RememberSaveableKt.<Object>rememberSaveable(inputs, (Saver<Object, ?>) saver, null, (Function0<Object>) init,
                composer, changed,
                saver == null ? 6 : 4);
    }

    /** modifier padded by the window insets sides names. */
    public static Modifier windowInsetsPadding(Modifier modifier, InsetSides sides) {
        return sides.padding(modifier);
    }
}
