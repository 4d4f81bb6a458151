package app.property

import kotlin.Function
import kotlin.reflect.KCallable as Source

/**
 * Combines a value source with a Kotlin function returning R.
 */
interface ActionFunction<R> : Source<R>, Function<R>
