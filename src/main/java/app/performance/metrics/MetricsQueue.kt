/*
 * Holds performance metrics in a first-in, first-out queue capped at 50000 entries, discarding the
 * oldest when full, and hands them out in batches.
 */
package app.performance.metrics

import ir.obredex.domain.entity.performancemetrics.PerformanceMetricEntity
import java.util.LinkedList
import java.util.Queue

class MetricsQueue() {
  private val capacity: Int = 50000
  private val metrics: Queue<PerformanceMetricEntity> = LinkedList()

  fun enqueue(item: PerformanceMetricEntity) {
    metrics.add(item)
    // Drop the oldest entry once the capacity is exceeded.
    if (size() > capacity) {
      metrics.remove()
    }
  }

  /**
   * Removes up to count items in arrival order, returns fewer or none when the queue runs out, and
   * rejects a count that is not positive.
   */
  fun drain(count: Int): List<PerformanceMetricEntity> {
    if (count <= 0) {
      throw IllegalArgumentException("count must be greater than 0")
    }
    val batch = mutableListOf<PerformanceMetricEntity>()
    while (batch.size < count) {
      val item = metrics.poll() ?: break
      batch.add(item)
    }
    return batch
  }

  fun size(): Int {
    return metrics.size
  }
}
