package app.store

/**
 * A store change: the store's id first, the change code second.
 */
data class IntPair(val first: Int, val second: Int)
