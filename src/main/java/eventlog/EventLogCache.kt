/*
 * Wraps a named event store and keeps its event count in a companion-wide map, so every cache with
 * the same name shares one size. Recording an event bumps the count and calls evictOldest once the
 * count passes maxSize. removeEvents deletes events that fetchEvents returned and subtracts the
 * number the store deleted.
 */
package eventlog

import android.content.Context
import app.eventlog.RoomEventLogStore
import com.google.gson.Gson
import ir.obredex.domain.entity.event.EventLogEntity
import java.util.concurrent.ConcurrentHashMap

class EventLogCache(
    context: Context,
    private val name: String,
    isPersistent: Boolean,
    private val maxSize: Long = 5_000
) {
    private val eventLogStore: EventLogStore

    init {
        eventLogStore =
            RoomEventLogStore.getInstance(context, name, isPersistent, Gson())
        // The check runs after getInstance, so an invalid maxSize fails only once the store has
        // been obtained.
        require(maxSize > 0) {
            "maxSize must be greater than 0"
        }
    }

    private fun evictOldest() {
        val numberToBeRemoved = eventLogStore.peekSize()
        // Only the shared count changes here, reduced by the store's peekSize value.
        sizeByName.computeIfPresent(this.name) { _, it -> it - numberToBeRemoved }
    }

    fun recordEvent(eventLog: EventLogEntity) {
        eventLogStore.insertEvent(eventLog)
        // computeIfPresent ignores a missing entry. The currentSize call just below then loads the
        // store's full count, which already includes this insert.
        sizeByName.computeIfPresent(name) { _, it -> it + 1 }
        if (currentSize() > maxSize) {
            evictOldest()
        }
    }

    fun fetchEvents(max: Int): List<EventLogEntity> {
        require(max > 0) {
            "max must be greater than 0"
        }
        return eventLogStore.fetchEvents(max.toLong())
    }

    fun removeEvents(fetchedEvents: List<EventLogEntity>) {
        val count = eventLogStore.deleteEvents(fetchedEvents)
        sizeByName.computeIfPresent(name) { _, it -> it - count }
    }

    fun currentSize(): Long {
        // The count is loaded lazily from the store the first time it is needed for each name.
        if (sizeByName[name] == null) {
            sizeByName[name] = eventLogStore.getCount()
        }
        return sizeByName[name]!!
    }

    companion object {
        private val sizeByName: ConcurrentHashMap<String, Long> =
            ConcurrentHashMap()
    }
}
