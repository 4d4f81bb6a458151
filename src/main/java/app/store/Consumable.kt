package app.store

/**
 * Wraps a value that is handed out once: consume returns it the first time and null after that.
 */
class Consumable<T>(private val value: T) {
    private var consumed = false

    fun consume(): T? {
        if (consumed) return null
        consumed = true
        return value
    }
}
