package app.functional;

/**
 * Functional interface, representing the operation upon two input arguments which may throw an Exception and returns no result.
 * 
 */
@FunctionalInterface
public interface ThrowingBiConsumer<T1, T2> {
    /**
     * Accepts the two input arguments
     */
    void accept(T1 arg1, T2 arg2) throws Exception;
}
