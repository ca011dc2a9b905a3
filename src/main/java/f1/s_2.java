package f1;

import kotlin.collections.CollectionsKt;

/**
 * Shrunk static holder: M1 is kotlin.collections.joinToString with only the separator given; the
 * three nulls and the last argument (the compiler's default-argument mask) stand for the defaults.
 */
public final class s_2 {
    private s_2() {
    }

    public static String M1(Iterable<?> items, CharSequence separator, Object unused1, Object unused2,
            Object unused3, int mask) {
        return CollectionsKt.joinToString(items, separator, "", "", -1, "...", null);
    }
}
