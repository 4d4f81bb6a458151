package app.functional;

/**
 * Functional interface, represents the predicate of two arguments, which may throw an Exception
 *
 */
@FunctionalInterface
public interface ThrowingBiPredicate<T1, T2> {
    /**
     * Evaluate this predicate on the two input arguments
     */
    boolean test(T1 arg1, T2 arg2) throws Exception;
}
