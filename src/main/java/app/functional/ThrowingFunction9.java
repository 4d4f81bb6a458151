package app.functional;

/**
 * Type of a function of nine arguments and a result; declares no method.
 */
public interface ThrowingFunction9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {

}
