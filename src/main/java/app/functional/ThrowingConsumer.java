package app.functional;

/**
 * Functional interface, represents the operation upon one input argument which may throw an Exception and returns no result.
 *
 */
@FunctionalInterface
public interface ThrowingConsumer<T> {
    /**
     * Accepts the input argument
     *
     */
    void accept(T arg) throws Exception;
}
