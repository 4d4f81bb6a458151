package app.scope

/**
 * Registry to manage AutoCloseable instances.
 */
class CloseableRegistry {

    /**
     * Read outside the lock so that calls after closeAll return early without locking.
     */
    @Volatile
    private var closed = false

    private val closeableMap: MutableMap<String, AutoCloseable> = LinkedHashMap()
    private val closeableSet: MutableSet<AutoCloseable> = LinkedHashSet()
    /**
     * Used only as the monitor for both collections.
     */
    private val lock = Any()

    /**
     * Any checked or unchecked failure is rethrown as a RuntimeException, so one failing close
     * stops the remaining closes.
     */
    private fun closeSafely(closeable: AutoCloseable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    /**
     * Registers a closeable with the given key and closes any existing mapped object.
     * Once the registry is closed, the given closeable is closed right away.
     */
    fun addCloseable(key: String, closeable: AutoCloseable) {
        // Registering after closeAll closes the object at once instead of storing it.
        if (closed) return closeSafely(closeable)
        // Replacing a key closes the previous object outside the lock.
        synchronized(lock) { if (closed) closeable else closeableMap.put(key, closeable) }?.let { closeSafely(it) }
    }

    /**
     * Closes all registered closeables.
     */
    fun closeAll() {
        // Only the first call closes anything; later calls return here.
        if (closed) return
        closed = true
        synchronized(lock) {
            closeableMap.values.forEach(::closeSafely)
            closeableSet.forEach(::closeSafely)
            closeableSet.clear()
        }
    }

    /**
     * Retrieves a closeable by key, casting it to the expected type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : AutoCloseable> getCloseable(key: String): T? = synchronized(lock) { closeableMap[key] } as T?
}
