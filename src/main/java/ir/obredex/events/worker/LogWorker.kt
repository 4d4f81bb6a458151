/*
 * A WorkManager worker that drains one on-disk or in-memory event cache into the event log sink,
 * reporting start, failure and success to the worker logger. createInputData builds the Data that
 * doWork reads back. Factory creates the worker with its sink and device-state provider.
 */
package ir.obredex.events.worker

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.data.repository.EventLogSink
import app.eventlog2.EventLogger
import app.eventlog2.WorkerLogger
import app.store.DeviceStateProvider
import eventlog.EventLogCache
import worker.ChildWorkerFactory

/**
 * Sends the events queued in one event DB, batchSize at a time, and removes each batch once it
 * has been sent. A failed send keeps the batch for the next run.
 */
class LogWorker(
    private val eventLogSink: EventLogSink,
    private val deviceStateProvider: DeviceStateProvider,
    appContext: Context,
    workerParameters: WorkerParameters,
) : Worker(appContext, workerParameters) {

    override fun doWork(): Result {
        // Offline runs ask for a retry before the cache is even opened.
        if (!deviceStateProvider.isInternetConnected()) return Result.retry()
        // Without a DB name there is nothing to drain, so the work fails for good instead of
        // retrying.
        val dbName = inputData.getString(KEY_EVENTS_DB_NAME) ?: return Result.failure()
        val inMemory = inputData.getBoolean(KEY_USE_IN_MEMORY_DB, false)
        // A batch size of 0 or below becomes 1, so each fetch asks for at least one event.
        val batchSize = inputData.getInt(KEY_BATCH_SIZE, DEFAULT_BATCH_SIZE).coerceAtLeast(1)

        val cache = EventLogCache(applicationContext, dbName, inMemory)
        EventLogger.workerLogger.log(WorkerLogger.WorkerLogMessage.WorkerStartedMessage(cache.currentSize()))
        var sent = 0L
        try {
            while (true) {
                val events = cache.fetchEvents(batchSize)
                if (events.isEmpty()) break
                eventLogSink.sendEventLogs(events)
                // Removal comes only after a send returns, and sent counts only the events already
                // removed.
                cache.removeEvents(events)
                sent += events.size
                // A short batch means the queue is empty. With batchSize 100 and 250 events, the
                // loop sends 100, 100, then 50 and stops. With exactly 200 events it needs a third
                // fetch, which comes back empty.
                if (events.size < batchSize) break
            }
        } catch (throwable: Exception) {
            EventLogger.workerLogger.log(WorkerLogger.WorkerLogMessage.WorkerFailedMessage())
            // Any exception from fetch, send or remove leads to a retry. Batches removed before
            // the failure stay removed.
            return Result.retry()
        }
        EventLogger.workerLogger.log(WorkerLogger.WorkerLogMessage.WorkerSucceededMessage(sent))
        return Result.success()
    }

    /**
     * Builds LogWorker with the sink and provider it holds, since the worker needs them as well as
     * the context and parameters.
     */
    class Factory(
        private val eventLogSink: EventLogSink,
        private val deviceStateProvider: DeviceStateProvider,
    ) : ChildWorkerFactory {
        override fun create(appContext: Context, workerParameters: WorkerParameters): ListenableWorker =
            LogWorker(eventLogSink, deviceStateProvider, appContext, workerParameters)
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_EVENTS_DB_NAME = "events_db_name"
        private const val KEY_USE_IN_MEMORY_DB = "use_in_memory_db"
        private const val KEY_BATCH_SIZE = "batch_size"
        private const val DEFAULT_BATCH_SIZE = 100

        /**
         * Uses the same keys doWork reads; the url is stored too.
         */
        @JvmStatic
        fun createInputData(url: String, eventsDbName: String, useInMemoryDb: Boolean, batchSize: Int): Data =
            Data.Builder()
                .putString(KEY_URL, url)
                .putString(KEY_EVENTS_DB_NAME, eventsDbName)
                .putBoolean(KEY_USE_IN_MEMORY_DB, useInMemoryDb)
                .putInt(KEY_BATCH_SIZE, batchSize)
                .build()
    }
}
