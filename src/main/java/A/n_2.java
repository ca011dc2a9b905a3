package A;

/**
 * Shrunk outlined helpers: a data-class hashCode step (e) and string concatenations (g, h).
 */
public final class n_2 {
    private n_2() {
    }

    /** The compound key hash part of Updater.set, once the caller saw that it changed. */
    public static void o(int hash, androidx.compose.runtime.Composer composer, int value, node.NodeSetter setter) {
        runtime.ComposeSupport.updateCompoundHash(hash, composer, value, setter);
    }

    /** Closes four groups in order; true closes a node, false a replace group. */
    public static void s(androidx.compose.runtime.Composer composer, boolean first, boolean second, boolean third,
            boolean fourth) {
        runtime.ComposeSupport.endNodes(composer, first, second, third, fourth);
    }

    public static int e(boolean value, int hash, int factor) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static String g(String text, int value) {
        return text + value;
    }

    public static String h(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
