/*
 * Computes a value at most once, even under concurrent access, by double-checked locking on a
 * volatile field that starts at UninitializedValue. Callers set initializer before the first
 * getValue; the first thread to take the lock runs it, and every other thread reads the stored
 * value.
 */
package lang;

import kotlin.jvm.functions.Function0;

/**
 * A lazy value computed once under a lock (SynchronizedLazyImpl); value holds UninitializedValue
 * until then and initializer is dropped after use.
 */
public final class SyncLazy implements LazyValue<Object> {
    public Function0 initializer;
    public volatile Object value;

    @Override
    public Object getValue() {
        // A single volatile read lets already-computed calls return without taking the lock.
        Object current = value;
        if (current != UninitializedValue.INSTANCE) {
            return current;
        }
        synchronized (this) {
            // The check runs again under the lock, because another thread may have stored the
            // value since the first read. If initializer throws, value stays uninitialized and
            // initializer is kept, so a later call runs it again.
            if (value == UninitializedValue.INSTANCE) {
                value = initializer.invoke();
                initializer = null;
            }
            return value;
        }
    }

    @Override
    public boolean isInitialized() {
        return value != UninitializedValue.INSTANCE;
    }
}
