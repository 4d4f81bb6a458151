/*
 * Zero-argument function type whose invoke() operator returns a covariant R.
 */
package functions

import kotlin.Function

interface NullaryFunction<out R> : Function<R> {
    operator fun invoke(): R
}
