package L0;

/**
 * Shrunk name of kotlin.ResultKt (the runCatching machinery): E wraps a caught throwable as a
 * kotlin.Result.Failure.
 */
public final class b_2 {
    private b_2() {
    }

    public static Object E(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
