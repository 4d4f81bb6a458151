package app.property

/**
 * Marker for sources that produce values of type V.
 */
interface ValueSource<V> : Source<V>
