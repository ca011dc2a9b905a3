/*
 * The private constructor keeps INSTANCE the only marker, so checks by identity suffice.
 */
package lang;

/**
 * Marks a lazy value not computed yet.
 */
public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();

    private UninitializedValue() {}
}
