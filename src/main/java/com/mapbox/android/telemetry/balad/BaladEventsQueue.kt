package com.mapbox.android.telemetry.balad

import com.mapbox.android.telemetry.Event
import com.mapbox.android.telemetry.EventsQueue
import com.mapbox.android.telemetry.FullQueueCallback
import java.util.concurrent.ExecutorService

/**
 * Events waiting for upload, in an EventsQueue (flushed to the callback once full). toList reads
 * the events without removing them.
 */
class BaladEventsQueue private constructor(
    callback: FullQueueCallback,
    executorService: ExecutorService
) : EventsQueue(callback, executorService) {

    fun toList(): List<Event> = synchronized(queue) { ArrayList(queue) }

    companion object {
        @JvmStatic
        fun create(callback: FullQueueCallback, executorService: ExecutorService): BaladEventsQueue =
            BaladEventsQueue(callback, executorService)
    }
}
