package support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import layoutkit.InsetSides;

/**
 * Kotlin stdlib and Compose statics the screens call, under one name.
 */
public final class KotlinSupport {
    /** The Filled.Cancel icon, built on first use by the screens and kept here. */
    public static ImageVector cancelIcon;

    private KotlinSupport() {}

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** rememberSaveable(inputs, saver, init); a null saver means the default one. */
    @SuppressWarnings("unchecked")
    public static Object rememberSaveable(Object[] inputs, Saver saver, Function0 init, Composer composer,
            int changed) {
        return RememberSaveableKt.<Object>rememberSaveable(inputs, (Saver<Object, ?>) saver, null, (Function0<Object>) init,
                composer, changed,
                saver == null ? 6 : 4);
    }

    /** modifier padded by the window insets sides names. */
    public static Modifier windowInsetsPadding(Modifier modifier, InsetSides sides) {
        return sides.padding(modifier);
    }
}
