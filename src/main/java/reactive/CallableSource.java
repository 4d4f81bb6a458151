package reactive;

import java.util.concurrent.Callable;

/**
 * A {@link Callable} whose {@link #call()} declares no checked exception.
 *
 * @param <T> The value type returned by the callable function.
 */
public interface CallableSource<T> extends Callable<T> {
    /**
     * Narrows Callable.call so callers need not catch checked exceptions.
     */
    @Override
    T call();
}
