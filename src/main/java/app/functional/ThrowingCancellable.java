package app.functional;

/**
 * Cancellable which may throw an Exception when cancelling
 *
 */
public interface ThrowingCancellable {
    /**
     * Cancel this operation
     *
     */
    void cancel() throws Exception;
}
