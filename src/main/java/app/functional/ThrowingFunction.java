package app.functional;

/**
 * Functional interface, represents function and accepts one input and produces one output which may throw an Exception
 */
@FunctionalInterface
public interface ThrowingFunction<T, R> {

    /**
     * Apply this function to the input data
     * @param t input
     * @return result
     * @throws Exception if an error occurs
     */
    R apply(T t) throws Exception;
}
