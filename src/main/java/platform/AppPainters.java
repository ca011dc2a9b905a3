/*
 * Loads the app's drawables as Compose painters from Java code that holds the composer. The call
 * passes the composer by hand and 0 for the trailing Int argument.
 */
package platform;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.velsafen.walkietalkie.R;

/**
 * The app's drawables as painters.
 */
public final class AppPainters {
    private AppPainters() {}

    /** painterResource(R.drawable.logo). */
    public static Painter logo(Composer composer) {
        return PainterResources_androidKt.painterResource(R.drawable.logo, composer, 0);
    }
}
