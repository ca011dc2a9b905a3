/*
 * Keeps UTF-8 as the charset Java code uses, whatever the platform's own default is.
 */
package textutil;

import java.nio.charset.Charset;

/** kotlin.text.Charsets. */
public final class Encodings {
    public static final Charset defaultCharset = kotlin.text.Charsets.UTF_8;

    private Encodings() {
    }
}
