/*
 * Reads the current window's system-bar insets inside composition and hands them to Java layout
 * code as an InsetsHolder.
 */
package layoutkit;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;

/**
 * The current view's window insets (WindowInsetsHolder.current).
 */
public final class InsetsSupport {
    private InsetsSupport() {}

    public static InsetsHolder current(Composer composer) {
        // Each call builds a new holder; the changed argument is fixed at 0.
        return new InsetsHolder(WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, composer, 0));
    }
}
