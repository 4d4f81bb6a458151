/*
 * Keeps metric entities in a first-in, first-out queue capped at 50,000. add drops the oldest
 * entry once the cap is passed, and drain hands back up to n entries from the head, oldest first,
 * stopping early if the queue runs out.
 */
package app.ixretra

import ir.obredex.domain.entity.performancemetrics.PerformanceMetricEntity
import java.util.LinkedList
import java.util.Queue

class MetricsBuffer {
    private val capacity = 50_000
    private val queue: Queue<PerformanceMetricEntity> = LinkedList()

    fun drain(n: Int): List<PerformanceMetricEntity> {
        require(n > 0) { "count must be greater than 0" }
        val list = mutableListOf<PerformanceMetricEntity>()
        while (list.size < n) {
            val i = queue.poll()
            i ?: break
            list.add(i)
        }
        return list
    }

    fun add(item: PerformanceMetricEntity) {
        queue.add(item)
        if (size() > capacity) queue.remove()
    }

    fun size(): Int = queue.size
}
