package app.functional;

/**
 * Type of a function of six arguments and a result; declares no method.
 */
public interface ThrowingFunction6<T1, T2, T3, T4, T5, T6, R> {

}
