package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

import border.StrokeSpec;
import graphics.SolidFill;
import modifier.DpModifiers;

/**
 * Image, backgrounds, borders and scrolling under the names R8 gave them.
 */
public final class a_2 {
    private a_2() {}

    /** BorderStroke(width.dp, color). */
    public static StrokeSpec a(float width, long color) {
        return new StrokeSpec(DpModifiers.borderStroke(width, color));
    }

    /** modifier.border(width.dp, fill, shape). */
    public static Modifier border(Modifier modifier, float width, SolidFill fill, Shape shape) {
        return DpModifiers.border(modifier, width, fill, shape);
    }

    /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter). */
    public static void c(androidx.compose.ui.graphics.painter.Painter painter, String contentDescription,
            Modifier modifier, androidx.compose.ui.Alignment alignment,
            androidx.compose.ui.layout.ContentScale contentScale, float alpha,
            androidx.compose.ui.graphics.ColorFilter colorFilter, Composer composer, int changed, int defaults) {
        ImageKt.Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer,
                changed, defaults);
    }

    /** modifier.background(brush). */
    public static Modifier d(Modifier modifier, Brush brush) {
        return BackgroundKt.background(modifier, brush, RectangleShapeKt.getRectangleShape(), 1.0F);
    }

    /** modifier.background(color, shape). */
    public static Modifier e(Modifier modifier, long color, Shape shape) {
        return DpModifiers.background(modifier, color, shape);
    }

    /** rememberScrollState(). */
    public static ScrollState g(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    /** modifier.verticalScroll(state). */
    public static Modifier i(Modifier modifier, ScrollState state) {
        return ScrollKt.verticalScroll(modifier, state, true, null, false);
    }
}
