/*
 * Joins Kotlin's callable reflection type with the function type for result R.
 */
package app.property

import kotlin.Function
import kotlin.reflect.KCallable

interface ActionFunction<R> : KCallable<R>, Function<R>
