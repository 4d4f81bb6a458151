package reactive;

import io.reactivex.Observable;

/**
 * @param <T> The value type of the returned source
 */
public interface PublisherSupplier<T> {
    /**
     * Produces the publisher for this supplier, with value type T.
     */
    Observable<T> supplyPublisher();
}
