/*
 * Gathers cell tower and Wi-Fi access point lists in parallel on a small daemon thread pool,
 * waiting for both against one shared deadline. When either source yields no list, it loads a
 * location snapshot from the provider and uses its lists for the missing sources. collect() starts
 * or joins in-flight sampling tasks under lock, waits for them, and clears the ones that finished.
 * It then picks each source's values, re-ages fresh entries to the end of the call, classifies the
 * result as a RadioOutcomeCodes value and logs per-source telemetry. The stored futures and their
 * start times are shared by concurrent collect() calls, so a sample that outlives one call's
 * deadline can be awaited by the next.
 */
package zaldadex

import app.radio.DurationUtil
import app.radio.LocationTelemetry
import app.radio.RadioCandidates
import app.radio.RadioEvidenceSnapshot
import app.radio.RadioEvidenceSourceSnapshot
import app.radio.RadioSourceProvider
import app.receivers.ElapsedRealtimeSource
import app.reports.AppLogger
import ir.obredex.domain.entity.networklocation.BaladCellTower
import ir.obredex.domain.entity.networklocation.BaladWifiAccessPoint
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Timeout, cache age, executor and telemetry fall back to the companion constants, a new
 * two-worker pool and LocationTelemetry.DEFAULT; only the secondary constructor is public.
 */
class RadioEvidenceCollector private constructor(
    private val provider: RadioSourceProvider,
    private val logger: AppLogger,
    private val clock: () -> Long,
    private val timeoutMillis: Long = SAMPLE_TIMEOUT_MS,
    private val maxCacheAgeMillis: Long = CACHED_LOCATION_MAX_AGE_MS,
    private val executor: ExecutorService = CollectorExecutors.newExecutor(),
    private val telemetry: LocationTelemetry = LocationTelemetry.DEFAULT,
) {

    /**
     * Adapts ElapsedRealtimeSource into the clock function and leaves every other setting at its
     * default.
     */
    constructor(
        provider: RadioSourceProvider,
        baladLogger: AppLogger,
        systemClock: ElapsedRealtimeSource,
        locationTelemetry: LocationTelemetry,
    ) : this(
        provider,
        baladLogger,
        clock = systemClock::getElapsedRealtime,
        telemetry = locationTelemetry,
    )

    /**
     * Guards the two futures and two start times below; every read and write of them happens
     * inside synchronized(lock).
     */
    private val lock = Any()
    /**
     * A non-null, unfinished future here is joined by the next collect() instead of submitting a
     * new cell task.
     */
    private var cellTowerFuture: java.util.concurrent.Future<CollectedSource<BaladCellTower>>? = null
    private var wifiAccessPointFuture: java.util.concurrent.Future<CollectedSource<BaladWifiAccessPoint>>? = null
    /**
     * Clock time when the current cell task was submitted, used only to report how long a joined
     * task has been running.
     */
    private var cellStartMillis = 0L
    private var wifiStartMillis = 0L

    fun collect(): RadioCollectionResult {
        val startMillis = clock()
        // One deadline covers both waits: if the cell wait uses 1500 of the 2000 ms, the Wi-Fi
        // wait gets at most the remaining 500 ms.
        val deadlineNanos = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMillis)
        val cellFuture = startCellCollection()
        val wifiFuture = startWifiCollection()

        val cellResult = awaitSource(cellFuture, deadlineNanos)
        val wifiResult = awaitSource(wifiFuture, deadlineNanos)
        // Only finished futures are dropped; a timed-out one stays stored so a later call joins it
        // rather than queueing another task on the pool.
        clearFinishedFutures(cellFuture, wifiFuture)

        // A source counts as missing only when it has no list (timeout, failure or rejected
        // submission); a fresh but empty list does not trigger the fallback.
        val needsLocationFallback = cellResult.value == null || wifiResult.value == null
        val locationSnapshot = if (needsLocationFallback) {
            loadCurrentLocation()
        } else {
            null
        }

        // endMillis is the reference time for re-aging both fresh sources.
        val endMillis = clock()
        val cellSource = selectCellSource(cellResult, locationSnapshot?.cellTowers, endMillis)
        val wifiSource = selectWifiSource(wifiResult, locationSnapshot?.wifiAccessPoints, endMillis)
        val durationMs = (endMillis - startMillis).coerceAtLeast(0L)
        logSourceResult("t034", cellResult, cellSource, durationMs)
        logSourceResult("t306", wifiResult, wifiSource, durationMs)
        val evidence = RadioCandidates(
            cellTowers = cellSource.values,
            wifiAccessPoints = wifiSource.values,
        )
        val usedNonEmptyCache = cellSource.usedNonEmptyCache || wifiSource.usedNonEmptyCache
        // Reports the cell cache age when present, otherwise the Wi-Fi one, and null when neither
        // source used a non-empty cache.
        val collectionAgeMs = listOfNotNull(
            cellSource.cacheAgeMillis,
            wifiSource.cacheAgeMillis,
        ).firstOrNull()

        return RadioCollectionResult(
            evidence = evidence,
            outcome = resolveStatus(
                cellResult = cellResult,
                wifiResult = wifiResult,
                evidence = evidence,
                needsLocationFallback = needsLocationFallback,
                usedNonEmptyCache = usedNonEmptyCache,
            ),
            durationMillis = durationMs,
            snapshotAgeMillis = collectionAgeMs,
            hadCollectionFailure = cellResult.failed || wifiResult.failed,
        )
    }

    /**
     * A fresh list wins even when it is empty; the location snapshot is used only when no fresh
     * list arrived.
     */
    private fun selectCellSource(
        result: SourceResult<BaladCellTower>,
        locationCache: RadioEvidenceSourceSnapshot<BaladCellTower>?,
        endMillis: Long,
    ): SelectedSource<BaladCellTower> {
        return result.value?.let { source ->
            SelectedSource(adjustCellTowerAges(source, endMillis))
        } ?: fallbackSource(locationCache)
    }

    private fun selectWifiSource(
        result: SourceResult<BaladWifiAccessPoint>,
        locationCache: RadioEvidenceSourceSnapshot<BaladWifiAccessPoint>?,
        endMillis: Long,
    ): SelectedSource<BaladWifiAccessPoint> {
        return result.value?.let { source ->
            SelectedSource(adjustWifiAccessPointAges(source, endMillis))
        } ?: fallbackSource(locationCache)
    }

    /**
     * Ages each tower to endMillis by adding the time since the source finished: a tower aged 300
     * ms whose source completed 400 ms earlier becomes 700 ms. Null ages stay null.
     */
    private fun adjustCellTowerAges(
        source: CollectedSource<BaladCellTower>,
        endMillis: Long,
    ): List<BaladCellTower> {
        val ageOffsetMillis = ageOf(endMillis, source)
        return source.values.map { tower ->
            tower.copy(ageMillis = tower.ageMillis?.let { saturatingAdd(it, ageOffsetMillis) })
        }
    }

    /**
     * Same re-aging as for towers, applied to access points.
     */
    private fun adjustWifiAccessPointAges(
        source: CollectedSource<BaladWifiAccessPoint>,
        endMillis: Long,
    ): List<BaladWifiAccessPoint> {
        val ageOffsetMillis = ageOf(endMillis, source)
        return source.values.map { point ->
            point.copy(ageMillis = point.ageMillis?.let { saturatingAdd(it, ageOffsetMillis) })
        }
    }

    /**
     * A null snapshot gives an empty list with no cache flag, and a cache age is reported only
     * when the snapshot list is non-empty.
     */
    private fun <T> fallbackSource(
        snapshot: RadioEvidenceSourceSnapshot<T>?,
    ): SelectedSource<T> {
        if (snapshot == null) {
            return SelectedSource(emptyList())
        }

        val hasValues = snapshot.values.isNotEmpty()
        return SelectedSource(
            values = snapshot.values,
            usedNonEmptyCache = hasValues,
            cacheAgeMillis = snapshot.ageMillis.takeIf { hasValues },
        )
    }

    private fun <T> awaitSource(
        future: Future<CollectedSource<T>>?,
        deadlineNanos: Long,
    ): SourceResult<T> {
        if (future == null) {
            return SourceResult(failed = true)
        }

        return try {
            // Clamping at zero turns a wait past the deadline into a poll: a finished future still
            // returns its list, an unfinished one times out at once.
            val remainingNanos = (deadlineNanos - System.nanoTime()).coerceAtLeast(0L)
            val completedSource = future.get(remainingNanos, TimeUnit.NANOSECONDS)
            SourceResult(value = completedSource)
        } catch (_: TimeoutException) {
            // A timeout leaves the task running; it stays stored so the next collect() can pick up
            // its result.
            SourceResult(timedOut = true)
        } catch (e: InterruptedException) {
            // Restores the interrupt flag and surfaces it as CancellationException, which
            // loadCurrentLocation also lets through.
            Thread.currentThread().interrupt()
            throw CancellationException("Radio collection interrupted").apply {
                initCause(e)
            }
        } catch (_: ExecutionException) {
            // Thrown when the provider call failed; collectSource has already logged that failure.
            SourceResult(failed = true)
        }
    }

    /**
     * Under the lock, concurrent callers share one unfinished cell task. A rejected submission
     * stores null, which awaitSource reports as failed.
     */
    private fun startCellCollection(): Future<CollectedSource<BaladCellTower>>? =
        synchronized(lock) {
            val currentFuture = cellTowerFuture
            if (currentFuture != null && !currentFuture.isDone) {
                logCacheUse("t034", cellStartMillis)
                currentFuture
            } else {
                cellStartMillis = clock()
                submitCollection("t034") { provider.collectCellTowers() }.also {
                    cellTowerFuture = it
                }
            }
        }

    /**
     * Wi-Fi counterpart of startCellCollection, with the same join, submit and rejection
     * behaviour.
     */
    private fun startWifiCollection(): Future<CollectedSource<BaladWifiAccessPoint>>? =
        synchronized(lock) {
            val currentFuture = wifiAccessPointFuture
            if (currentFuture != null && !currentFuture.isDone) {
                logCacheUse("t306", wifiStartMillis)
                currentFuture
            } else {
                wifiStartMillis = clock()
                submitCollection("t306") { provider.collectWifiAccessPoints() }.also {
                    wifiAccessPointFuture = it
                }
            }
        }

    private fun clearFinishedFutures(
        cellFuture: Future<*>?,
        wifiFuture: Future<*>?,
    ) {
        synchronized(lock) {
            // The identity check keeps this call from clearing a newer future that another call
            // stored after this one's finished.
            if (cellTowerFuture === cellFuture && cellFuture?.isDone == true) {
                cellTowerFuture = null
            }

            if (wifiAccessPointFuture === wifiFuture && wifiFuture?.isDone == true) {
                wifiAccessPointFuture = null
            }
        }
    }

    // Returns null when the executor rejects the task (e.g. its queue is full).
    private fun <T> submitCollection(
        label: String,
        source: () -> List<T>,
    ): Future<CollectedSource<T>>? {
        // runCatching turns a rejected submission into a logged failure and a null result instead
        // of an exception from collect().
        val submission = runCatching {
            executor.submit(Callable { collectSource(source, label) })
        }
        submission.exceptionOrNull()?.let { failure ->
            telemetry.log("t231", "t282", attributes = mapOf("t262" to label))
            logger.logException(failure)
        }
        return submission.getOrNull()
    }

    /**
     * Runs on a pool thread and stamps completedAtMillis, which ageOf later measures against. A
     * failure is logged, then rethrown so the future completes exceptionally.
     */
    private fun <T> collectSource(
        source: () -> List<T>,
        label: String,
    ): CollectedSource<T> {
        val startMillis = clock()
        return try {
            val values = source()
            val endMillis = clock()
            val durationMillis = (endMillis - startMillis).coerceAtLeast(0L)
            telemetry.log("t231", "t057", durationMillis = durationMillis, attributes = mapOf("t262" to label))
            CollectedSource(values = values, completedAtMillis = endMillis, durationMillis = durationMillis)
        } catch (failure: Throwable) {
            telemetry.log("t231", "t097", attributes = mapOf("t262" to label))
            logger.logException(failure)
            throw failure
        }
    }

    /**
     * Clamped at zero so re-aging never lowers an entry's age.
     */
    private fun ageOf(endMillis: Long, source: CollectedSource<*>): Long {
        return (endMillis - source.completedAtMillis).coerceAtLeast(0L)
    }

    private fun hasCandidates(candidates: RadioCandidates): Boolean {
        return candidates.cellTowers.isNotEmpty() || candidates.wifiAccessPoints.isNotEmpty()
    }

    /**
     * Checks run in order: both fresh, non-empty cache, any evidence, then timeouts. For example,
     * cell timing out while Wi-Fi returns an empty list and no snapshot loads gives TIMED_OUT;
     * cell failing while Wi-Fi times out gives UNAVAILABLE.
     */
    private fun resolveStatus(
        cellResult: SourceResult<BaladCellTower>,
        wifiResult: SourceResult<BaladWifiAccessPoint>,
        evidence: RadioCandidates,
        needsLocationFallback: Boolean,
        usedNonEmptyCache: Boolean,
    ): RadioOutcomeCodes {
        if (!needsLocationFallback) {
            return if (hasCandidates(evidence)) {
                RadioOutcomeCodes.FRESH_EVIDENCE
            } else {
                RadioOutcomeCodes.FRESH_EMPTY
            }
        }

        if (usedNonEmptyCache) {
            return RadioOutcomeCodes.CACHED_EVIDENCE
        }

        // Reached only with no non-empty cache, so any evidence here comes from a source that did
        // return a fresh list.
        if (hasCandidates(evidence)) {
            return RadioOutcomeCodes.FALLBACK_EVIDENCE
        }

        if (!cellResult.failed && !wifiResult.failed) {
            return if (cellResult.timedOut || wifiResult.timedOut) {
                RadioOutcomeCodes.TIMED_OUT
            } else {
                RadioOutcomeCodes.UNAVAILABLE
            }
        }

        return RadioOutcomeCodes.UNAVAILABLE
    }

    private fun loadCurrentLocation(): RadioEvidenceSnapshot? {
        return try {
            // Cached location data up to maxCacheAgeMillis old (5000 ms by default) may be
            // returned.
            provider.loadSnapshot(maxCacheAgeMs = maxCacheAgeMillis)
        } catch (e: CancellationException) {
            // Rethrown so an interruption still ends collect(); any other error is logged and
            // treated as having no snapshot.
            throw e
        } catch (failure: Throwable) {
            logger.logException(failure)
            null
        }
    }

    // Adds without overflowing past Long.MAX_VALUE.
    private fun saturatingAdd(
        firstValue: Long,
        secondValue: Long,
    ): Long {
        // Callers pass ageOf results, which are never negative: a first value of Long.MAX_VALUE -
        // 10 plus 20 gives Long.MAX_VALUE.
        return if (firstValue > Long.MAX_VALUE - secondValue) {
            Long.MAX_VALUE
        } else {
            firstValue + secondValue
        }
    }

    /**
     * Logs how long the joined task has been running since its submission.
     */
    private fun logCacheUse(
        label: String,
        startMillis: Long,
    ) {
        telemetry.log(
            "t231",
            "t249",
            durationMillis = (clock() - startMillis).coerceAtLeast(0L),
            attributes = mapOf("t262" to label),
        )
    }

    private fun <T> logSourceResult(
        label: String,
        result: SourceResult<T>,
        selected: SelectedSource<T>,
        elapsedMillis: Long,
    ) {
        // Failure takes precedence over timeout, then an empty fresh list; a source filled from
        // the snapshot is still logged with its fresh outcome plus the selected count and cache
        // flags.
        val outcome = when {
            result.failed -> "t097"
            result.timedOut -> "t289"
            result.value?.values?.isEmpty() == true -> "t086"
            else -> "t056"
        }
        telemetry.log(
            eventType = "t230",
            outcome = outcome,
            durationMillis = result.value?.durationMillis ?: elapsedMillis.coerceAtLeast(0L),
            metrics = mapOf("t255" to selected.values.size.toLong()),
            attributes = buildMap {
                put("t262", label)
                put("t018", selected.usedNonEmptyCache.toString())
                put("t016", DurationUtil.format(selected.cacheAgeMillis))
            },
        )
    }

    /**
     * completedAtMillis is on the collector's clock, the base for re-aging entries.
     */
    private data class CollectedSource<T>(
        val values: List<T>,
        val completedAtMillis: Long,
        val durationMillis: Long,
    )

    /**
     * cacheAgeMillis is non-null only when usedNonEmptyCache is true.
     */
    private data class SelectedSource<T>(
        val values: List<T>,
        val usedNonEmptyCache: Boolean = false,
        val cacheAgeMillis: Long? = null,
    )

    /**
     * awaitSource sets exactly one of the three fields.
     */
    private data class SourceResult<T>(
        val value: CollectedSource<T>? = null,
        val timedOut: Boolean = false,
        val failed: Boolean = false,
    )

    private object CollectorExecutors {

        fun newExecutor(): ExecutorService {
            // Two fixed threads and a two-slot queue under AbortPolicy: with both threads busy and
            // two tasks queued, a further submit throws and submitCollection returns null.
            return ThreadPoolExecutor(
                RadioEvidenceCollector.SAMPLE_WORKERS,
                RadioEvidenceCollector.SAMPLE_WORKERS,
                0L,
                TimeUnit.MILLISECONDS,
                ArrayBlockingQueue<Runnable>(RadioEvidenceCollector.SAMPLE_WORKERS),
                ThreadFactory(::createDaemonThread),
                ThreadPoolExecutor.AbortPolicy(),
            )
        }

        private fun createDaemonThread(runnable: Runnable): Thread {
            // Daemon threads, so pending samples do not keep the process alive.
            return Thread(runnable, "gnss-radio-evidence").apply {
                isDaemon = true
            }
        }
    }

    private companion object {
        /**
         * SAMPLE_WORKERS sizes both the thread count and the queue capacity.
         */
        const val SAMPLE_WORKERS = 2
        const val SAMPLE_TIMEOUT_MS = 2000L
        const val CACHED_LOCATION_MAX_AGE_MS = 5000L
    }
}
