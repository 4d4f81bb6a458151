/*
 * Contract for a named store that inserts, counts, fetches up to a limit and deletes events, and
 * reports how many were deleted.
 */
package eventlog

import ir.obredex.domain.entity.event.EventLogEntity

abstract class EventLogStore(private val name: String) {

    abstract fun insertEvent(eventLog: EventLogEntity)

    abstract fun peekSize(): Int

    abstract fun deleteEvents(list: List<EventLogEntity>): Int

    abstract fun fetchEvents(number: Long): List<EventLogEntity>

    abstract fun getCount(): Long

}
