package reactive;

/**
 * @param <T> The value type of the returned source
 */
public interface QueueSupplier<T> {
    /**
     * Produces the queue source for this supplier, with value type T.
     */
    io.reactivex.Maybe<T> supplyQueue();
}
