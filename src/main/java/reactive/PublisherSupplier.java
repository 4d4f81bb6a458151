package reactive;

import io.reactivex.p_2;

/**
 * @param <T> The value type of the returned source
 */
public interface PublisherSupplier<T> {
    /**
     * Produces the publisher for this supplier, with value type T.
     */
    p_2<T> supplyPublisher();
}
