package app.store

/**
 * Wraps a value that is handed out once: the first getData returns it, later calls return null.
 */
class Consumable<T>(private val data: T) {

    private var consumed = false

    fun getData(): T? {
        if (consumed) return null
        consumed = true
        return data
    }
}
