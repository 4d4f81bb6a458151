/*
 * Ten-parameter function type, contravariant in its inputs and covariant in R.
 */
package functions

import kotlin.Function

interface Arity10Function<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, in P9, in P10, out R> :
    Function<R>
