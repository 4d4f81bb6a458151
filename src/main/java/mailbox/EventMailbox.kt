/*
 * Buffers events in arrival order for a suspending reader while holding back pile-ups of location
 * updates. Every event goes into one deque under a lock. After the lock is released, a conflated
 * channel is pinged so a waiting receive loop rechecks the deque. Location updates count toward a
 * bounded queue. Once queue size or age crosses configured limits, the mailbox enters a throttled
 * mode in which older updates with the same key in the current burst are removed and handed back
 * to the caller as coalesced. Counters gathered along the way are reported and reset by
 * drainStats.
 */
package mailbox

import android.location.Location
import java.util.ArrayDeque
import kotlinx.coroutines.channels.Channel
import location.LocationEvent
import location.LocationUpdateEvent
import stats.MailboxStats

/**
 * Two-stage queue: Channel is only the lightweight receiver wakeup signal, while the ArrayDeque
 * stores the real events. Locations can be coalesced when the stream becomes backed up.
 */
internal class EventMailbox(
    private val nowMillis: () -> Long,
    private val config: AdImageBannerItem = AdImageBannerItem(),
) {
    private val lock = Any()
    private val entries = ArrayDeque<Entry>()
    /**
     * Conflated, so many sends collapse into one pending signal. Because receive polls the deque
     * before waiting, a signal sent between the poll and the wait is kept, and the queued event is
     * still picked up.
     */
    private val wakeupChannel = Channel<Unit>(Channel.CONFLATED)
    /**
     * Only offer advances this, so location entries appended since the last other event share the
     * current value and form the burst that coalescing may touch; entries from earlier bursts are
     * never removed by coalescing.
     */
    private var sequence = 0L
    /**
     * Counts only location entries, the ones with a key, currently in the deque.
     */
    private var queuedCount = 0
    private var throttled = false

    /**
     * These four counters cover the period since the last drainStats, which resets them.
     */
    private var acceptedCount = 0L
    private var coalescedCount = 0L
    private var droppedCount = 0L
    private var pendingCount = 0L

    fun offer(event: LocationEvent) {
        // Location updates are rejected here because they need a key and the throttle checks done
        // in offerLocation.
        require(event !is LocationUpdateEvent) { "Location events must use offerLocation" }

        synchronized(lock) {
            val now = nowMillis()
            entries.addLast(Entry(event, sequence, now, key = null))
            pendingCount++
            sequence++
        }
        wakeupChannel.trySend(Unit)
    }
    fun offerLocation(event: LocationUpdateEvent): LocationOfferResult {
        // Copies the Location so the queued event does not share the caller's instance.
        val safeEvent = event.copy(location = Location(event.location))
        val key = LocationEventKey(
            sourceId = safeEvent.sourceId,
            provider = safeEvent.location.provider,
            roles = safeEvent.context.roles,
        )
        val result: LocationOfferResult
        synchronized(lock) {
            val now = nowMillis()
            val coalesced = mutableListOf<LocationUpdateEvent>()
            // Checked first, so throttling can start and drain duplicates before this event is
            // placed.
            updateThrottleState(now, coalesced)

            // While throttled, a same-key location from the current burst is swapped out, and this
            // works even at capacity because one entry leaves as one enters. With capacity 3 and
            // three queued, a matching update is accepted and returns the old one, while a
            // non-matching update is dropped.
            val replacedInCurrentBurst =
                if (throttled) takeLocationFor(key) else null

            when {
                replacedInCurrentBurst != null -> {
                    coalesced += replacedInCurrentBurst
                    enqueueLocation(safeEvent, key, now)
                    acceptedCount++
                    result = LocationOfferResult(accepted = true, coalescedEvents = coalesced)
                }

                queuedCount < config.capacity -> {
                    enqueueLocation(safeEvent, key, now)
                    acceptedCount++
                    updateThrottleState(now, coalesced)
                    result = LocationOfferResult(accepted = true, coalescedEvents = coalesced)
                }

                else -> {
                    droppedCount++
                    result = LocationOfferResult(accepted = false, coalescedEvents = coalesced)
                }
            }
            coalescedCount += coalesced.size
        }
        if (result.accepted) wakeupChannel.trySend(Unit)
        return result
    }
    /**
     * Entering throttled mode needs either limit reached, while leaving it needs both resume
     * thresholds met, so the mode does not flip on every offer.
     */
    private fun updateThrottleState(
        nowMillis: Long,
        coalesced: MutableList<LocationUpdateEvent>,
    ) {
        val pendingAgeMillis = pendingAgeMillis(nowMillis)
        when {
            throttled && queuedCount <= config.resumeQueuedCount &&
                pendingAgeMillis <= config.resumePendingAgeMillis -> {
                throttled = false
            }

            throttled -> {
                // Stay throttled until both resume thresholds are met.
            }

            queuedCount >= config.maxQueuedCount ||
                pendingAgeMillis >= config.maxPendingAgeMillis -> {
                throttled = true
                // On entering throttled mode, duplicates already queued in the burst are removed
                // at once.
                coalesced += drainCoalescedLocations()
            }
        }
    }
    private fun enqueueLocation(
        event: LocationUpdateEvent,
        key: LocationEventKey,
        nowMillis: Long,
    ) {
        entries.addLast(
            Entry(
                event = event,
                sequence = sequence,
                enqueuedAtMillis = nowMillis,
                key = key,
            )
        )
        queuedCount++
    }
    private fun takeLocationFor(key: LocationEventKey): LocationUpdateEvent? {
        val iterator = entries.descendingIterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // Stops at the first entry outside the current burst, so only updates queued after the
            // last other event are searched.
            if (entry.sequence != sequence) return null
            if (entry.key != key) continue

            iterator.remove()
            queuedCount--
            return entry.event as? LocationUpdateEvent
        }
        return null
    }
    /**
     * Walks newest first, keeps the newest entry per key, and removes and returns the older ones.
     * For keys A, B, A, A from oldest to newest, B and the newest A stay, and the other two A
     * updates are returned.
     */
    private fun drainCoalescedLocations(): List<LocationUpdateEvent> {
        val coalesced = mutableListOf<LocationUpdateEvent>()
        val seen = linkedSetOf<LocationEventKey>()
        val iterator = entries.descendingIterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.sequence != sequence) break

            val key = entry.key ?: continue
            if (seen.add(key)) continue

            iterator.remove()
            queuedCount--
            coalesced += entry.event as? LocationUpdateEvent ?: continue
        }
        return coalesced
    }

    /**
     * Age of the oldest location entry, clamped at zero if the clock goes back; 0 when no location
     * is queued.
     */
    private fun pendingAgeMillis(nowMillis: Long): Long =
        entries.firstOrNull { it.key != null }?.let { entry ->
            (nowMillis - entry.enqueuedAtMillis).coerceAtLeast(0L)
        } ?: 0L

    suspend fun receive(): LocationEvent {
        while (true) {
            val entry = synchronized(lock) {
                // Only keyed entries are counted in queuedCount, so only they decrement it.
                entries.pollFirst()?.also { if (it.key != null) queuedCount-- }
            }
            if (entry != null) return entry.event
            wakeupChannel.receive()
        }
    }

    /**
     * The tracking and geocode counts split the deque into non-location and location entries.
     */
    fun drainStats(nowMillis: Long): MailboxStats =
        synchronized(lock) {
            MailboxStats(
                inputCount = entries.size,
                trackingCount = entries.size - queuedCount,
                geocodeCount = queuedCount,
                oldestQueuedAgeMillis = entries.firstOrNull()?.let {
                    (nowMillis - it.enqueuedAtMillis).coerceAtLeast(0L)
                } ?: 0L,
                oldestLocationPendingAgeMillis = pendingAgeMillis(nowMillis),
                throttled = throttled,
                acceptedLocations = acceptedCount,
                coalescedLocations = coalescedCount,
                droppedLocations = droppedCount,
                pendingEvents = pendingCount,
                maxCapacity = config.capacity,
            ).also {
                acceptedCount = 0
                coalescedCount = 0
                droppedCount = 0
                pendingCount = 0
            }
        }
    private class Entry(
        val event: LocationEvent,
        val sequence: Long,
        val enqueuedAtMillis: Long,
        val key: LocationEventKey?,
    )
}
