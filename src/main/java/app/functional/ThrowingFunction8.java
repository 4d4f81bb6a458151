package app.functional;

/**
 * Type of a function of eight arguments and a result; declares no method.
 */
public interface ThrowingFunction8<T1, T2, T3, T4, T5, T6, T7, T8, R> {

}
