/*
 * Fixed array used as a stack of reusable objects: release pushes at index size and acquire pops
 * the most recently released one, so reuse is last-in first-out.
 */
package app.pool

import androidx.core.util.Pools.Pool

open class BoundedPool<T : Any>(maxPoolSize: Int) : Pool<T> {

    private val items: Array<Any?>
    private var size = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxPoolSize)
    }

    private operator fun contains(o: T?): Boolean {
        for (i in 0 until size) {
            if (items[i] === o) {
                return true
            }
        }

        return false
    }

    override fun release(instance: T): Boolean {
        // Identity scan over the pooled items, so releasing the same instance twice throws
        // IllegalStateException.
        check(!contains(instance)) { "Already in the pool!" }

        val curSize = size
        if (curSize < items.size) {
            items[curSize] = instance
            size = curSize + 1
            return true
        }

        // The pool is full, so the instance is not stored and the caller gets false.
        return false
    }

    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = items[lastPooledIndex] as T
            // Clearing the slot drops the pool's reference to the instance it hands out.
            items[lastPooledIndex] = null
            size--

            return instance
        }

        return null
    }
}
