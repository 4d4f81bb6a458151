/*
 * Immutable snapshot of queue counts, ages and running totals, passed to reportMailboxHealth; the
 * class itself checks no value ranges.
 */
package gnss.integrity2

public data class MailboxHealth(
  val pendingEventCount: Int,
  val pendingControlEventCount: Int,
  val pendingLocationCount: Int,
  val oldestEventAgeMillis: Long,
  val oldestLocationAgeMillis: Long,
  val isCoalescingLocations: Boolean,
  val acceptedLocationCount: Long,
  val coalescedLocationCount: Long,
  val rejectedLocationCount: Long,
  val receivedControlEventCount: Long,
  val maxPendingLocationCount: Int,
)
