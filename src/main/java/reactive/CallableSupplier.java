package reactive;

/**
 * @param <T> The value type of the returned source
 */
public interface CallableSupplier<T> {
    /**
     * Produces the source for this supplier, with value type T.
     */
    io.reactivex.Flowable<T> supplyCallable();
}
