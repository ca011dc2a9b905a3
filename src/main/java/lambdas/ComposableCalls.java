/*
 * Gives Java-typed entry points that call a composable lambda with the caller's composer and
 * changed flags, whatever its declared Kotlin type.
 */
package lambdas;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Runs a composable lambda of one or no parameters. A ComposableLambda is a Function2 and a
 * Function3 at once, which a Kotlin cast to a function type, going by the first arity it finds,
 * refuses; a plain cast does not. The content classes run their body with changed | 1 (forced):
 * the body is a new lambda per instance, which would otherwise skip as unchanged and keep showing
 * the values of an earlier instance.
 */
public final class ComposableCalls {
    private ComposableCalls() {}

    /**
     * The lambda must be a Function2, or the cast throws ClassCastException.
     */
    public static void invoke(Object lambda, Composer composer, int changed) {
        ((Function2) lambda).invoke(composer, changed);
    }

    /**
     * The parameter comes first, ahead of the composer and flags, as a one-parameter composable
     * lambda takes it.
     */
    public static void invoke(Object lambda, Object parameter, Composer composer, int changed) {
        ((Function3) lambda).invoke(parameter, composer, changed);
    }
}
