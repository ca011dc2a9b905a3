/*
 * Forwards to Kotlin's isBlank, which is true for an empty sequence or one made only of
 * whitespace.
 */
package strings;

import kotlin.text.StringsKt;

/**
 * CharSequence.isBlank.
 */
public final class StringChecks {
    private StringChecks() {}

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
