package com.mapbox.android.telemetry.balad

import com.mapbox.android.telemetry.Event
import com.mapbox.android.telemetry.FullQueueCallback
import java.util.concurrent.ExecutorService

/**
 * Events waiting for upload. Once it holds SIZE_LIMIT events it is flushed and the flushed events
 * go to the callback on the executor. toList reads the events without removing them.
 */
class BaladEventsQueue private constructor(
    private val callback: FullQueueCallback,
    private val executorService: ExecutorService
) {
    private val queue = ArrayList<Event>()

    val isEmpty: Boolean
        get() = synchronized(queue) { queue.isEmpty() }

    fun size(): Int = synchronized(queue) { queue.size }

    fun push(event: Event): Boolean {
        val snapshot: MutableList<Event>
        synchronized(queue) {
            queue.add(event)
            if (queue.size < SIZE_LIMIT) return true
            snapshot = ArrayList(queue)
            queue.clear()
        }
        executorService.execute { callback.onFullQueue(snapshot) }
        return true
    }

    fun flush(): List<Event> = synchronized(queue) {
        val flushed = ArrayList(queue)
        queue.clear()
        flushed
    }

    fun toList(): List<Event> = synchronized(queue) { ArrayList(queue) }

    companion object {
        const val SIZE_LIMIT = 180

        @JvmStatic
        fun create(callback: FullQueueCallback, executorService: ExecutorService): BaladEventsQueue =
            BaladEventsQueue(callback, executorService)
    }
}
