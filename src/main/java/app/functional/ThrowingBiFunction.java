package app.functional;

/**
 * Functional interface, representing the function of two input arguments which may throw an Exception and return a result
 *
 */
@FunctionalInterface
public interface ThrowingBiFunction<T1, T2, R> {
    /**
     * Apply this function to two input arguments
     */
    R apply(T1 arg1, T2 arg2) throws Exception;
}
