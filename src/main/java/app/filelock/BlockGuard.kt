/*
 * Counts outstanding holds under the instance monitor: tryAcquire adds one and returns true unless
 * the closed flag is set, and release removes one, throwing IllegalStateException if the count
 * would fall below zero.
 */
package app.filelock

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class BlockGuard(
    private val closeAction: () -> Unit,
) {
    private val counter = AtomicInteger(0)
    private val closed = AtomicBoolean(false)

    private val isClosed: Boolean
        get() = closed.get()

    fun tryAcquire(): Boolean =
        synchronized(this) {
            if (isClosed) {
                false
            } else {
                counter.incrementAndGet()
                true
            }
        }

    fun release(): Unit =
        synchronized(this) {
            val value = counter.decrementAndGet()
            check(value >= 0) { "Unbalanced call to unblock() detected." }
        }
}
