package app.functional;

/**
 * Functional interface, represents the function of four arguments which may throw an Exception and return a result
 *
 */
@FunctionalInterface
public interface ThrowingFunction4<T1, T2, T3, T4, R> {
    /**
     * Apply this function to four input arguments
     */
    R apply(T1 arg1, T2 arg2, T3 arg3, T4 arg4) throws Exception;
}
