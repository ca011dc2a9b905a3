package windowcompat;

import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * WindowCompat.setDecorFitsSystemWindows on API 30 and above.
 */
public final class Api30WindowCompat {
    private Api30WindowCompat() {}

    public static void a(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
