/*
 * Turns location-pipeline events into single log lines for the app log. Each public entry point
 * only renames its parameters and forwards to emit, filling any parts the caller leaves out with
 * null or empty maps. emit builds one space-separated line and hands it to the injected logger.
 * Subclasses can override emit to send events elsewhere.
 */
package app.radio

import app.reports.AppLogger

/**
 * Telemetry of the location pipeline: each call records one event type with its outcome, an
 * optional duration, numeric counts and string attributes, and writes it to the app log.
 */
open class LocationTelemetry(
    private val logger: AppLogger,
) {

    @JvmOverloads
    fun log(
        eventType: String,
        outcome: String,
        durationMillis: Long? = null,
        metrics: Map<String, Long> = emptyMap(),
        attributes: Map<String, String> = emptyMap(),
    ) = emit(eventType, outcome, durationMillis, metrics, attributes)

    fun logDuration(eventType: String, outcome: String, durationMillis: Long) =
        emit(eventType, outcome, durationMillis, emptyMap(), emptyMap())

    @JvmOverloads
    fun logEvent(
        event: String,
        result: String,
        duration: Long? = null,
        kv: Map<String, String> = emptyMap(),
    ) = emit(event, result, duration, emptyMap(), kv)

    /**
     * attrs and attributes are merged with map plus, so on a duplicate key the value from
     * attributes wins.
     */
    fun record(
        component: String,
        outcome: String,
        durationMs: Long? = null,
        counts: Map<String, Long> = emptyMap(),
        attrs: Map<String, String> = emptyMap(),
        attributes: Map<String, String> = emptyMap(),
    ) = emit(component, outcome, durationMs, counts, attrs + attributes)

    fun recordEvent(
        eventType: String,
        outcome: String,
        durationMs: Long? = null,
        eventCategory: Map<String, String> = emptyMap(),
    ) = emit(eventType, outcome, durationMs, emptyMap(), eventCategory)

    fun report(
        eventType: String,
        outcome: String,
        durationMillis: Long? = null,
        counts: Map<String, Long> = emptyMap(),
        attributes: Map<String, String> = emptyMap(),
    ) = emit(eventType, outcome, durationMillis, counts, attributes)

    fun track(
        operation: String,
        stage: String,
        durationMs: Long? = null,
        measurements: Map<String, Long> = emptyMap(),
        metadata: Map<String, String> = emptyMap(),
    ) = emit(operation, stage, durationMs, measurements, metadata)

    protected open fun emit(
        eventType: String,
        outcome: String,
        durationMillis: Long?,
        counts: Map<String, Long>,
        attributes: Map<String, String>,
    ) {
        // Example: emit("scan", "ok", 120, {wifi=3}, {}) yields "scan ok 120ms {wifi=3}"; empty
        // maps and a null duration add nothing.
        val line = StringBuilder(eventType).append(' ').append(outcome)
        // Only null is skipped, so a zero duration still prints as "0ms".
        if (durationMillis != null) line.append(' ').append(durationMillis).append("ms")
        if (counts.isNotEmpty()) line.append(' ').append(counts)
        if (attributes.isNotEmpty()) line.append(' ').append(attributes)
        logger.log(line.toString())
    }

    companion object {
        @JvmField
        val DEFAULT = LocationTelemetry(AppLogger.getInstance())
    }
}
