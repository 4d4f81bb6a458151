package app.functional;

/**
 * Type of a function of five arguments and a result; declares no method.
 */
public interface ThrowingFunction5<T1, T2, T3, T4, T5, R> {

}
