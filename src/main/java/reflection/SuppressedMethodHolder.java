/*
 * Looks Throwable.addSuppressed up once, when the class initializes, and caches the result in a
 * static field for callers that invoke it by reflection.
 */
package reflection;

import java.lang.reflect.Method;

/**
 * Throwable.addSuppressed looked up by reflection, or null where the runtime lacks it.
 */
public final class SuppressedMethodHolder {
    public static final Method addSuppressed = find();

    private SuppressedMethodHolder() {}

    /**
     * Scans only public methods and returns the first one named addSuppressed that takes exactly
     * one Throwable. With no match the field stays null, so callers must check it before invoking.
     */
    private static Method find() {
        for (Method method : Throwable.class.getMethods()) {
            if (method.getName().equals("addSuppressed")) {
                Class<?>[] parameters = method.getParameterTypes();
                if (parameters.length == 1 && parameters[0] == Throwable.class) {
                    return method;
                }
            }
        }
        return null;
    }
}
