package app.functional;

/**
 * Functional interface, represents the function of three arguments which may throw an Exception and return a result
 *
 */
@FunctionalInterface
public interface ThrowingFunction3<T1, T2, T3, R> {
    /**
     * Apply this function to three input arguments
     *
     */
    R apply(T1 arg1, T2 arg2, T3 arg3) throws Exception;
}
