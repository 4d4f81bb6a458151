/*
 * Five-parameter function type, contravariant in its inputs and covariant in R.
 */
package functions

import kotlin.Function

interface Arity5Function<in P1, in P2, in P3, in P4, in P5, out R> : Function<R>
