/*
 * Sends GNSS and location diagnostics to Sentry as transactions carrying tags and measurements.
 * Funnel tracing goes through DiagnosticSpan. DiagnosticSpan is an EventSink whose callbacks open
 * and close child spans and record clamped durations until a radio output or a failure finishes
 * the transaction. Single diagnostics are copied and handed to a background executor, where
 * captureDiagnostic asks the SamplingGate and groups sampled captures into one trace per sampling
 * window. Spoofing and mailbox health each become a one-off transaction. Most Sentry work is
 * wrapped in runCatching so its exceptions do not reach callers.
 */
package analytics

import app.radio.LocationDiagnostic
import app.radio.LocationDiagnosticRules
import app.radio.LocationDiagnosticSink
import gnss.integrity2.EventSink
import gnss.integrity2.GnssMonitor
import gnss.integrity2.LocationFunnelStart
import gnss.integrity2.MailboxHealth
import gnss.integrity2.SpoofingCheckHealth
import android.os.SystemClock
import io.sentry.ISpan
import io.sentry.ITransaction
import io.sentry.MeasurementUnit
import io.sentry.Sentry
import io.sentry.SpanId
import io.sentry.SpanStatus
import io.sentry.TracesSamplingDecision
import io.sentry.TransactionContext
import io.sentry.protocol.SentryId
import kotlin.random.Random
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * Each override returns early, or yields a no-op sink, when Sentry is disabled.
 */
class GnssDiagnosticsReporter(
    private val diagnosticExecutor: ThreadPoolExecutor,
) : GnssMonitor, LocationDiagnosticSink {
    /**
     * Default executor: one daemon worker named gnss-diagnostics, a queue bounded at 128 tasks,
     * and DiscardPolicy. A capture that arrives while 128 are queued and the worker is busy is
     * dropped silently instead of blocking or throwing.
     */
    constructor() : this(
        ThreadPoolExecutor(
            1,
            1,
            30L,
            TimeUnit.SECONDS,
            ArrayBlockingQueue(128),
            { runnable -> Thread(runnable, "gnss-diagnostics").apply { isDaemon = true } },
            ThreadPoolExecutor.DiscardPolicy(),
        ).apply {
            // Lets the single core thread die after 30 idle seconds, so an idle reporter holds no
            // thread; the next submit starts a new one.
            allowCoreThreadTimeOut(true)
        },
    )

    /**
     * Decides which captures captureDiagnostic sends; its getLastSampleTime value is compared with
     * samplerEpoch to detect a new window.
     */
    private val sampler = SamplingGate()
    /**
     * Starts at Long.MIN_VALUE as the value the sampler's time is compared against. With the
     * default single-thread executor, this field and traceId are only touched by that one worker.
     */
    private var samplerEpoch = Long.MIN_VALUE
    private var traceId = SentryId()

    /**
     * Claims the next capture slot with a compare-and-set loop: it reads the shared deadline,
     * refuses if observedAt is before it, and otherwise tries to move the deadline 60 s past
     * observedAt; losing a race retries against the new deadline. Example: with the deadline at
     * MIN, a call at 5000 sets 65000 and returns true, 30000 returns false, and 65000 is not below
     * the deadline so it is accepted.
     */
    override fun accepts(observedAt: Long): Boolean {
        if (!Sentry.isEnabled()) return false

        // Lets at most one capture through per minute, shared by all instances.
        while (true) {
            val allowedAt = nextCaptureAllowedMs.get()
            if (observedAt < allowedAt) return false
            if (nextCaptureAllowedMs.compareAndSet(allowedAt, observedAt + 60_000L)) {
                return true
            }
        }
    }

    /**
     * Returns a live DiagnosticSpan only when the random draw hits 0, Sentry is enabled and the
     * started transaction is not a no-op. Every other case, including a thrown exception, yields
     * EventSink.noop.
     */
    override fun startFunnel(start: LocationFunnelStart): EventSink {
        // Only about one funnel in a hundred is traced.
        if (Random.nextInt(100) != 0) return EventSink.noop
        // The random draw comes first, so the Sentry check runs only for the sampled call.
        if (!Sentry.isEnabled()) return EventSink.noop

        return runCatching {
            Sentry.startTransaction(TransactionContext("t126", "t118"))
                .takeUnless { it.isNoOp }
                ?.let { transaction -> DiagnosticSpan(transaction, start) }
        }.getOrNull() ?: EventSink.noop
    }

    /**
     * Stamps the diagnostic with the current elapsed-realtime clock, which captureDiagnostic later
     * uses for the sampler and the delay measurement.
     */
    override fun onDiagnostic(diagnostic: LocationDiagnostic) {
        if (!Sentry.isEnabled()) return

        submitCapture(
            diagnostic = diagnostic,
            observedAt = SystemClock.elapsedRealtime(),
        )
    }

    /**
     * Sampled at about one call in a hundred, like startFunnel. Builds and finishes a transaction
     * in one pass, with the final status taken from httpOutcome through spoofingSpanStatus.
     */
    override fun reportSpoofingHealth(health: SpoofingCheckHealth) {
        if (Random.nextInt(100) != 0) return
        if (!Sentry.isEnabled()) return

        runCatching {
            Sentry.startTransaction(TransactionContext("t128", "t123")).apply {
                setTag("telemetry_version", "v3")
                setTag("t229", health.radioResult)
                setTag("t228", health.httpStarted.toString())
                setTag("t140", health.hadRadioCollectionFailure.toString())
                setTag("t138", health.httpOutcome)
                setMeasurement("t225", health.radioCollectionDurationMillis, MeasurementUnit.Duration.MILLISECOND)
                setMeasurement("t224", health.cellCount.toLong(), eventUnit)
                setMeasurement("t227", health.wifiCount.toLong(), eventUnit)
                // The snapshot age is added only when known; null leaves the measurement out
                // rather than reporting zero.
                health.snapshotAgeMillis?.let { age -> setMeasurement("t226", age.toLong(), MeasurementUnit.Duration.MILLISECOND) }
                setMeasurement("t137", health.httpDurationMillis, MeasurementUnit.Duration.MILLISECOND)
                finish(spoofingSpanStatus(health.httpOutcome))
            }
        }
    }

    /**
     * Unlike the spoofing report, not randomly sampled: every call while Sentry is enabled creates
     * one transaction, finished with OK.
     */
    override fun reportMailboxHealth(health: MailboxHealth) {
        if (!Sentry.isEnabled()) return

        runCatching {
            Sentry.startTransaction(TransactionContext("t127", "t119")).apply {
                setTag("telemetry_version", "v3")
                setTag("t055", health.isCoalescingLocations.toString())
                setMeasurement("t220", health.pendingEventCount.toLong(), eventUnit)
                setMeasurement("t219", health.acceptedLocationCount, eventUnit)
                setMeasurement("t221", health.rejectedLocationCount, eventUnit)
                setMeasurement("t217", health.oldestEventAgeMillis, MeasurementUnit.Duration.MILLISECOND)
                setMeasurement("t218", health.oldestLocationAgeMillis, MeasurementUnit.Duration.MILLISECOND)
                setMeasurement("t166", health.pendingLocationCount.toLong(), eventUnit)
                setMeasurement("t167", health.coalescedLocationCount, eventUnit)
                setMeasurement("t168", health.pendingControlEventCount.toLong(), eventUnit)
                setMeasurement("t062", health.receivedControlEventCount, eventUnit)
                finish(SpanStatus.OK)
            }
        }
    }

    /**
     * Takes an injectable capture callback that defaults to captureDiagnostic; the callback runs
     * on diagnosticExecutor, not on the caller's thread.
     */
    fun submitCapture(
        diagnostic: LocationDiagnostic,
        observedAt: Long,
        capture: (LocationDiagnostic, Long) -> Unit = this::captureDiagnostic,
    ) {
        runCatching {
            // Snapshot the maps so the background capture is not affected by later changes.
            val copiedDiagnostic = diagnostic.copy(
                durations = diagnostic.durations.toMap(),
                tags = diagnostic.tags.toMap(),
            )
            // Exceptions from capture are caught inside the task so the worker thread keeps
            // running; the outer runCatching catches a rejection from an executor that throws.
            diagnosticExecutor.execute {
                runCatching { capture(copiedDiagnostic, observedAt) }
            }
        }
    }

    /**
     * Runs on the executor worker. Failing outcomes get an eventKey of source and outcome, e.g.
     * source gps with outcome timeout becomes gps:timeout; successes pass null. The return inside
     * the inline runCatching leaves the whole method when the sampler declines.
     */
    private fun captureDiagnostic(diagnostic: LocationDiagnostic, observedAt: Long) {
        if (!Sentry.isEnabled()) return
        runCatching {
            val eventKind = diagnostic.outcome.takeIf { LocationDiagnosticRules.isFailure(it) }
            val eventKey = eventKind?.let { kind -> "${diagnostic.source}:$kind" }
            // A missing rate counts as 0.0; for example, a rate of 0.5 becomes 0.005 before it
            // reaches the sampler.
            val sampleRate = (Sentry.getCurrentHub().getOptions().tracesSampleRate ?: 0.0) / 100.0
            if (!sampler.shouldSample(observedAt, sampleRate, eventKey)) return

            // A new sampling window starts a new trace.
            if (samplerEpoch != sampler.getLastSampleTime()) {
                samplerEpoch = sampler.getLastSampleTime()
                traceId = SentryId()
            }

            // Reuses traceId, so captures in one sampling window share a trace, and is marked
            // sampled with TracesSamplingDecision(true) because the gate has already chosen it.
            Sentry.startTransaction(
                TransactionContext(
                    traceId,
                    SpanId(),
                    null,
                    TracesSamplingDecision(true),
                    null,
                ).apply {
                    setName("t125")
                    setOperation("t116")
                },
            ).apply {
                setTag("telemetry_version", "v3")
                setTag("t271", diagnostic.source)
                setTag("t194", diagnostic.outcome)
                // Delay from observedAt until now; negative values are clamped to 0.
                setMeasurement("t079", (SystemClock.elapsedRealtime() - observedAt).coerceAtLeast(0L), MeasurementUnit.Duration.MILLISECOND)

                // Extra tags are copied as given, except key t271, which becomes t078 so it cannot
                // overwrite the source tag set above.
                diagnostic.tags.forEach { (key, value) ->
                    setTag(if (key == "t271") "t078" else key, value)
                }
                diagnostic.delayMs?.let { senderMs -> setMeasurement("t272", senderMs.toLong().coerceAtLeast(0L), MeasurementUnit.Duration.MILLISECOND) }
                // Keys that LocationDiagnosticRules treats as durations are sent in milliseconds,
                // others as event counts. Values are converted to Long and floored at 0, e.g. -3
                // becomes 0.
                diagnostic.durations.forEach { (key, value) ->
                    val unit = if (LocationDiagnosticRules.isDurationKey(key)) {
                        MeasurementUnit.Duration.MILLISECOND
                    } else {
                        eventUnit
                    }
                    setMeasurement(key, value.toLong().coerceAtLeast(0L), unit)
                }

                // Failures, marked by a non-null eventKey, finish as INTERNAL_ERROR.
                finish(if (eventKey == null) SpanStatus.OK else SpanStatus.INTERNAL_ERROR)
            }
        }
    }

    /**
     * One traced funnel. Every callback takes lock and returns at once after finished is set, so
     * late callbacks cannot touch a finished transaction. Callbacks open child spans and record
     * durations measured from start's received time. recordRadioOutput and failRadio are the only
     * paths to finishWith, which closes any open child span and the transaction.
     */
    class DiagnosticSpan(
        private val transaction: ITransaction,
        private val start: LocationFunnelStart,
    ) : EventSink {
        private val lock = Any()
        /**
         * Opened at construction; closed by startHttp or by finishWith.
         */
        private var startInfo: ISpan? = transaction.startChild("t120")
        private var outputSpan: ISpan? = null
        private var writeSpan: ISpan? = null
        private var queueSpan: ISpan? = null
        private var computeSpan: ISpan? = null
        private var finished = false
        /**
         * Timestamps saved by startRadio, cancelRadio and startHttp. While one is null, the later
         * duration falls back to its own end time and reports 0.
         */
        private var startedAt: Long? = null
        private var writtenAt: Long? = null
        private var queuedAt: Long? = null

        /**
         * Failures while setting the initial tags are swallowed, and the span stays usable. t159
         * is the gap from observed to received time, e.g. 1200 to 1500 gives 300.
         */
        init { runCatching {
            transaction.setTag("t207", start.provider)
            transaction.setTag("telemetry_version", "v3")
            transaction.setMeasurement("t159", durationClampedMs(start.observedAtElapsedRealtimeMillis, start.receivedAtElapsedRealtimeMillis), MeasurementUnit.Duration.MILLISECOND)
        } }

        /**
         * Closes the span opened by cancelRadio and records the time since the writtenAt it
         * stored; without an earlier cancelRadio, the fallback makes the duration 0.
         */
        override fun finishHttp(serverObservedAt: Long, outcome: String) {
            synchronized(lock) {
                if (finished) return

                runCatching {
                    endOutputSpan()
                    transaction.setTag("t102", outcome)
                    transaction.setMeasurement(
                        "t101",
                        durationClampedMs((writtenAt ?: serverObservedAt), serverObservedAt),
                        MeasurementUnit.Duration.MILLISECOND,
                    )
                }
            }
        }

        /**
         * Closes the span from recordHttpOutput, records the time from receipt to receivedAt, then
         * finishes the whole transaction, so later callbacks become no-ops.
         */
        override fun recordRadioOutput(receivedAt: Long, output: String) {
            synchronized(lock) {
                if (finished) return

                runCatching {
                    endWriteSpan()
                    transaction.setTag("t197", output)
                    transaction.setMeasurement("t160", durationClampedMs(start.receivedAtElapsedRealtimeMillis, receivedAt), MeasurementUnit.Duration.MILLISECOND)
                    finishWith(if (output == "t115") "t215" else "t216")
                }
            }
        }

        /**
         * Opens the write span that recordRadioOutput later closes.
         */
        override fun recordHttpOutput(writtenAt: Long, output: String) {
            synchronized(lock) {
                if (finished) return

                runCatching {
                    writeSpan = transaction.startChild("t122")
                    transaction.setTag("t197", output)
                }
            }
        }

        /**
         * Stores startedAt for finishRadio and opens the span that finishRadio closes.
         */
        override fun startRadio(startedAt: Long) {
            synchronized(lock) {
                if (finished) return

                runCatching {
                    this.startedAt = startedAt
                    computeSpan = transaction.startChild("t124")
                    transaction.setMeasurement("t066", durationClampedMs(start.receivedAtElapsedRealtimeMillis, startedAt), MeasurementUnit.Duration.MILLISECOND)
                }
            }
        }

        private fun endQueueSpan() {
            queueSpan.finishSpan()
            queueSpan = null
        }

        private fun endWriteSpan() {
            writeSpan.finishSpan()
            writeSpan = null
        }

        /**
         * Finishes with OK only a span that exists and is still open, so the end helpers can run
         * repeatedly without error.
         */
        private fun ISpan?.finishSpan() {
            this?.takeUnless { it.isFinished }?.finish(SpanStatus.OK)
        }

        /**
         * Example: a startedAt of 1000 and a serverObservedAt of 1250 give 250; if startRadio
         * never ran, the result is 0.
         */
        override fun finishRadio(serverObservedAt: Long, outcome: String) {
            synchronized(lock) {
                if (finished) return

                runCatching {
                    endComputeSpan()
                    transaction.setTag("t270", outcome)
                    transaction.setMeasurement(
                        "t269",
                        durationClampedMs((startedAt ?: serverObservedAt), serverObservedAt),
                        MeasurementUnit.Duration.MILLISECOND,
                    )
                }
            }
        }

        /**
         * Stores writtenAt for finishHttp and opens the span that finishHttp closes.
         */
        override fun cancelRadio(writtenAt: Long) {
            synchronized(lock) {
                if (finished) return

                runCatching {
                    this.writtenAt = writtenAt
                    outputSpan = transaction.startChild("t121")
                }
            }
        }

        private fun endComputeSpan() {
            computeSpan.finishSpan()
            computeSpan = null
        }

        private fun endOutputSpan() {
            outputSpan.finishSpan()
            outputSpan = null
        }

        /**
         * Ends the initial span before opening the queue span, so the two do not overlap; queuedAt
         * feeds cancelHttp.
         */
        override fun startHttp(lastHop: Long) {
            synchronized(lock) {
                if (finished) return

                runCatching {
                    queuedAt = lastHop
                    endRootSpan()
                    transaction.setMeasurement("t169", durationClampedMs(start.receivedAtElapsedRealtimeMillis, lastHop), MeasurementUnit.Duration.MILLISECOND)
                    queueSpan = transaction.startChild("t117")
                }
            }
        }

        /**
         * Closes the queue span and measures from queuedAt, or reports 0 when startHttp never ran.
         */
        override fun cancelHttp(abort: Long) {
            synchronized(lock) {
                if (finished) return

                runCatching {
                    endQueueSpan()
                    transaction.setMeasurement("t088", durationClampedMs((queuedAt ?: abort), abort), MeasurementUnit.Duration.MILLISECOND)
                }
            }
        }

        /**
         * Adds only tags and one measurement; it does not finish the transaction.
         */
        override fun finishVerdict(requestedAt: Long, verdict: String, origin: String, output: String) {
            synchronized(lock) {
                if (finished) return

                runCatching {
                    transaction.setTag("t071", verdict)
                    transaction.setTag("t069", origin)
                    transaction.setTag("t070", output)
                    transaction.setMeasurement("t158", durationClampedMs(start.receivedAtElapsedRealtimeMillis, requestedAt), MeasurementUnit.Duration.MILLISECOND)
                }
            }
        }

        /**
         * Records the time from receipt to abort, then finishes with outcome as the status tag;
         * LocationDiagnosticRules decides whether that counts as an error.
         */
        override fun failRadio(abort: Long, outcome: String) {
            synchronized(lock) {
                if (finished) return

                runCatching {
                    transaction.setMeasurement("t161", durationClampedMs(start.receivedAtElapsedRealtimeMillis, abort), MeasurementUnit.Duration.MILLISECOND)
                    finishWith(outcome)
                }
            }
        }

        /**
         * The caller already holds lock. Sets finished first, then closes the five child spans in
         * turn; finishSpan skips those that are null or already closed.
         */
        private fun finishWith(status: String) {
            if (finished) return

            finished = true
            endRootSpan()
            endQueueSpan()
            endComputeSpan()
            endOutputSpan()
            endWriteSpan()
            transaction.setTag("t288", status)
            transaction.finish(if (LocationDiagnosticRules.isErrorOutcome(status)) SpanStatus.INTERNAL_ERROR else SpanStatus.OK)
        }

        private fun endRootSpan() {
            startInfo.finishSpan()
            startInfo = null
        }

        // Clamped to the range 0..10 minutes.
        private fun durationClampedMs(startMs: Long, endMs: Long): Long = (endMs - startMs)
            .coerceIn(0L, 600_000L)
    }

    /**
     * Maps the HTTP outcome to a span status; any value not listed gives UNKNOWN.
     */
    private fun spoofingSpanStatus(authenticity: String): SpanStatus = when (authenticity) {
        "t285" -> SpanStatus.OK
        "t289" -> SpanStatus.DEADLINE_EXCEEDED
        "t096" -> SpanStatus.INTERNAL_ERROR
        else -> SpanStatus.UNKNOWN
    }

    private companion object {
        /**
         * Custom unit for count measurements.
         */
        private val eventUnit = MeasurementUnit.Custom("event")
        /**
         * Starting at Long.MIN_VALUE lets the first accepts call through at any observedAt.
         */
        private val nextCaptureAllowedMs = AtomicLong(Long.MIN_VALUE)
    }
}
