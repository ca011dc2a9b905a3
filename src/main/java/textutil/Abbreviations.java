package textutil;

import kotlin.text.StringsKt;

/** Shrunk name for kotlin.text.takeLast, used to tag an unnamed device by its address. */
public final class Abbreviations {
    private Abbreviations() {
    }

    public static String tail(String address) {
        return StringsKt.takeLast(address, 5);
    }
}
