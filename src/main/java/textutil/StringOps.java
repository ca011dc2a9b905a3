/*
 * Forwards isBlank, trim and split to kotlin.text for Java callers.
 */
package textutil;

import java.util.List;

import kotlin.text.StringsKt;

/** The kotlin.text string functions. */
public final class StringOps {
    private StringOps() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** split(delimiters, limit); the last argument is the compiler's default-argument mask. */
    public static List<String> split(CharSequence text, char[] delimiters, int limit, int mask) {
        // Always splits case-sensitively. Limit 0 means no limit; with limit 2, "a,b,c" split on
        // ',' gives [a, b,c]; a negative limit throws.
        return StringsKt.split(text, delimiters, false, limit);
    }
}
