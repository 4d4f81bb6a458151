/*
 * One-argument function type, callable as f(a) through its invoke operator.
 */
package functions

import kotlin.Function

interface UnaryFunction<in P1, out R> : Function<R> {
    operator fun invoke(p1: P1): R
}
