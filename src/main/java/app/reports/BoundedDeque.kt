package app.reports

import java.util.ArrayDeque

/**
 * A deque that keeps at most maxSize elements: adding past the limit drops the oldest ones.
 * Starts with the last maxSize elements of source.
 */
class BoundedDeque<E>(
    private val maxSize: Int,
    source: Collection<E> = emptyList()
) : ArrayDeque<E>() {

    init {
        source.forEach { addLast(it) }
    }

    override fun addLast(e: E) {
        super.addLast(e)
        while (size > maxSize) {
            removeFirst()
        }
    }
}
