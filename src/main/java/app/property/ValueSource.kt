package app.property

import kotlin.reflect.KCallable as Source

/**
 * Marker for sources that produce values of type V.
 */
interface ValueSource<V> : Source<V>
