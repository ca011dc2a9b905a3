package windowcompat;

import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * WindowCompat.setDecorFitsSystemWindows below API 30.
 */
public final class LegacyWindowCompat {
    private LegacyWindowCompat() {}

    public static void a(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
