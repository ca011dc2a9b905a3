/*
 * Exposes Kotlin's runtime checks to Java as static methods, each forwarding its arguments
 * unchanged to the Kotlin function it wraps.
 */
package stdlib;

import java.io.Closeable;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin runtime checks (kotlin.jvm.internal.Intrinsics, kotlin.text.CharsKt,
 * kotlin.io.CloseableKt).
 */
public final class Checks {
    private Checks() {
    }

    public static void requireParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Null-safe: two nulls are equal, a single null is not, and otherwise first.equals(second)
     * decides.
     */
    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int checkRadix(int radix) {
        return kotlin.text.CharsKt.checkRadix(radix);
    }

    /**
     * With a null cause, a failure in close propagates; with a cause, close's own failure is added
     * to that cause as suppressed.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
