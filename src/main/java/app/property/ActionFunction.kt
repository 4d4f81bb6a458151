package app.property

import kotlin.Function

/**
 * Combines a value source with a Kotlin function returning R.
 */
interface ActionFunction<R> : Source<R>, Function<R>
