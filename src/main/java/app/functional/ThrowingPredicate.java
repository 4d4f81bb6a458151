package app.functional;

/**
 * Functional interface, represents the predicate of one argument, which may throw an Exception
 *
 */
@FunctionalInterface
public interface ThrowingPredicate<T> {

    /**
     * Evaluate this predicate on data
     * @param t input data
     * @return result of evaluating the predicate
     * @throws Exception if an error occurs
     */
    boolean test(T t) throws Exception;
}
