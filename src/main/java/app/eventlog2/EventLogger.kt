/*
 * Records events into an EventLogCache and schedules LogWorker sends through WorkManager. logEvent
 * builds an entity with EventLogEntityFactory and hands it to a Completable on the io scheduler.
 * There, flushIfNeeded stores the entity and decides whether to enqueue a one-time flush, while a
 * periodic flush runs on its own schedule with the same input data and constraints. start must run
 * before any flush is enqueued, because it is the only place workManager is assigned.
 */
package app.eventlog2

import android.content.Context
import android.os.Build
import android.os.SystemClock
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import eventlog.EventLogCache
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import ir.obredex.domain.entity.event.EventLogEntity
import ir.obredex.events.worker.LogWorker
import java.util.concurrent.TimeUnit

class EventLogger(
    context: Context,
    private val configs: EventLoggerConfigs,
    private val appSession: String,
    private val errorListener: ErrorListener?,
    appLifeCycleProvider: AppLifecycleProvider,
) {
    private val context: Context
    private val eventFactory: EventLogEntityFactory
    private val workerInputData: Data
    private val unconstrainedWorkName: String
    private val intervalWorkName: String
    private val onQueueWorkName: String
    private val eventQueue: EventLogCache
    private val constraints: Constraints
    private lateinit var workManager: WorkManager
    /**
     * Measured on the elapsedRealtime clock; starting at 0 makes the first check compare against
     * time since boot, so the first event flushes whenever uptime already exceeds maxTime.
     */
    private var lastFlushTime: Long = 0

    init {
        this.context = context.applicationContext

        eventFactory = EventLogEntityFactory(this.context, configs.deviceId, appLifeCycleProvider)
        workerInputData = LogWorker.createInputData(
            configs.url,
            configs.eventsDbName,
            configs.useInMemoryDb,
            configs.batchSize,
        )
        // Names are prefixed with eventsDbName, which the configs keep unique, so each logger's
        // unique work does not collide with another's.
        unconstrainedWorkName = "${configs.eventsDbName}_$unconstrainedSuffix"
        intervalWorkName = "${configs.eventsDbName}_$intervalSuffix"
        onQueueWorkName = "${configs.eventsDbName}_$onQueueSuffix"
        eventQueue = EventLogCache(this.context, configs.eventsDbName, configs.useInMemoryDb, configs.cacheSize)

        constraints = Constraints.Builder()
            .apply {
                if (configs.sendRequiresUnmeteredNetwork) {
                    // Require an unmetered network
                    setRequiredNetworkType(NetworkType.UNMETERED)
                }
            }.setRequiresBatteryNotLow(configs.sendRequiresBatteryNotLow)
            .apply {
                // setRequiresDeviceIdle is only available from API 23; on older devices idle is
                // not required.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setRequiresDeviceIdle(configs.sendRequiresDeviceIdle)
                }
            }.build()
    }

    fun start(logger: WorkerLogger) {
        workManager = WorkManager.getInstance(context)
        // workerLogger lives in the companion, so the last started instance sets it for every
        // logger.
        workerLogger = logger
        enqueuePeriodicFlush()
    }

    /**
     * Records the given event.
     *
     * @param eventName name of the event
     * @param eventType type of the event
     * @param eventPayload payload of the event. Map fields to its string value
     */
    fun logEvent(
        eventName: String,
        eventType: String,
        eventPayload: Map<String, String>
    ) {
        enqueueEntity(eventFactory.createEventLogEntity(appSession, eventName, eventType, eventPayload))
    }

    private fun enqueueEntity(
        entity: EventLogEntity
    ) {
        // doOnError forwards failures to errorListener, and the empty error consumer keeps them
        // from reaching RxJava's global error handler.
        Completable.fromCallable {
            flushIfNeeded(entity)
        }.subscribeOn(Schedulers.io())
            .doOnError(::handleFlushError)
            .subscribe({}, {})
    }

    /**
     * Synchronized so concurrent io-thread calls record, measure size and update lastFlushTime one
     * at a time per instance.
     */
    @Synchronized
    private fun flushIfNeeded(entity: EventLogEntity) {

        // record event
        eventQueue.recordEvent(entity)
        // Fires only when the size after recording exactly equals cacheSize.
        if (eventQueue.currentSize().toLong() == configs.cacheSize) {
            logDebug("Message queue overflowing (${eventQueue.currentSize()} > ${configs.cacheSize}), some logs might be lost.")
        }

        val now = SystemClock.elapsedRealtime()
        // enqueue only if a certain min-time frame has passed and required number of events is logged
        val minTimeExceeded = (now - lastFlushTime) > configs.minTime
        // or if a certain max-time frame has passed regardless of number of events cached
        val maxTimeExceeded = (now - lastFlushTime) > configs.maxTime
        // whether the number of cached events reached the minimum size
        val minSizeExceeded = eventQueue.currentSize() >= configs.minSize
        // Example with minTime 60000, maxTime 600000 and minSize 20: 30 s after the last flush
        // with 25 events nothing happens; at 70 s with 25 events a flush is enqueued; at 700 s
        // even 1 event triggers one.
        if (maxTimeExceeded || (minTimeExceeded && minSizeExceeded)) {
            enqueueOneTimeFlush()
            lastFlushTime = now
        }
    }

    private fun handleFlushError(throwable: Throwable) {
        errorListener?.onError(throwable)
    }

    private fun enqueueOneTimeFlush() {
        val flushWork = OneTimeWorkRequest.Builder(LogWorker::class.java)
            .setInputData(workerInputData)
            .setConstraints(constraints)
            .build()

        // KEEP drops this request while a one-time flush of the same name is pending or running,
        // yet the caller still updates lastFlushTime.
        workManager.enqueueUniqueWork(
            onQueueWorkName,
            ExistingWorkPolicy.KEEP,
            flushWork
        )
    }

    private fun enqueuePeriodicFlush() {
        val flushWork: PeriodicWorkRequest =
            PeriodicWorkRequest.Builder(LogWorker::class.java,
                configs.scheduleInterval, TimeUnit.MILLISECONDS)
                .setInputData(workerInputData)
                .setConstraints(constraints)
                .build()
        // KEEP leaves an existing periodic schedule untouched, so calling start again does not
        // reset it; scheduleInterval is in milliseconds and the configs require at least 15
        // minutes.
        workManager.enqueueUniquePeriodicWork(intervalWorkName, ExistingPeriodicWorkPolicy.KEEP, flushWork)
    }

    companion object {

        lateinit var workerLogger: WorkerLogger

        private val workerClassName = LogWorker::class.java.canonicalName
        private val unconstrainedSuffix: String = "$workerClassName.unconstrained"
        private val intervalSuffix: String = "$workerClassName.interval"
        private val onQueueSuffix: String = "$workerClassName.onqueue"

    }

}
