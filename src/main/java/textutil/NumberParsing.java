/*
 * Parses a decimal Long, giving null for empty text, non-digits, or values outside Long's range.
 */
package textutil;

import kotlin.text.StringsKt;

/** kotlin.text.toLongOrNull. */
public final class NumberParsing {
    private NumberParsing() {
    }

    public static Long toLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
