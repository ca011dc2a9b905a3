package lang;

import kotlin.Lazy;

/**
 * A kotlin.Lazy.
 */
public interface LazyValue<T> extends Lazy<T> {
}
