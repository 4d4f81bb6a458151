/*
 * Function type that also reports its arity as an Int.
 */
package kotlin.support

public interface FunctionWithArity<out R> : Function<R> {
    val arity: Int
}
