/*
 * Holds one failed result's exception, set at construction and read directly.
 */
package lang;

/**
 * The failed outcome of a kotlin.Result, holding its exception.
 */
public final class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
