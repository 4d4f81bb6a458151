/*
 * Seven-parameter function type, contravariant in its inputs and covariant in R.
 */
package functions

import kotlin.Function

interface Arity7Function<in P1, in P2, in P3, in P4, in P5, in P6, in P7, out R> : Function<R>
