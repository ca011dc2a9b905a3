package errors;

import kotlin.NoWhenBranchMatchedException;

/**
 * Thrown when a when over an enum meets a constant it has no branch for.
 */
public final class NoBranchMatchedException extends NoWhenBranchMatchedException {
}
