/*
 * Reads the platform SDK level once, when the class loads, by reflection, so the class still loads
 * where the Android classes are absent.
 */
package javaversion;

/**
 * The Android SDK level (Build.VERSION.SDK_INT) read by reflection, or null off Android.
 */
public final class JavaVersionHolder {
    public static final Integer version = read();

    private JavaVersionHolder() {}

    private static Integer read() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            // A missing class or field, a non-Integer value and a value of zero or less all end in
            // null.
            if (value instanceof Integer && (Integer) value > 0) {
                return (Integer) value;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
