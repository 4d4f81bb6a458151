/*
 * Runs one last-location lookup through the integrity filter and reports its result exactly once.
 * start opens a temporary filter source, arms a timeout, and seeds the source with recent cached
 * fixes from the system network provider and the Balad network provider. It then subscribes to
 * Balad fused updates and also asks for its last fix. A filter success, the timeout or a thrown
 * error completes the fetch, and the outcome is posted to the callback on the main handler. The
 * requested and stopped flags make teardown run once, and never before start has finished
 * subscribing. The flags are never reset, so a second start on the same instance cannot deliver a
 * result.
 */
package app.location.engine

import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import app.location2.LocationProvider
import app.radio.LocationTelemetry
import app.receivers.ElapsedRealtimeSource
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import gnss.integrity.FilteredLocationResult
import gnss.integrity.GnssIntegrityLocationContext
import gnss.integrity.GnssIntegritySourceId
import gnss.integrity.GnssLocationObservationSource
import ir.obredex.domain.entity.location.LocationUsage
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

// Resolves a single integrity-approved location from the Balad fused engine, failing after a timeout.
internal class LocationFetcher(
    private val callback: LocationEngineCallback<LocationEngineResult>,
    private val baladFused: LocationEngine,
    private val baladNetworkLocationEngine: LocationProvider,
    private val locationManager: LocationManager,
    private val main: Handler,
    private val integrityFilter: GnssLocationObservationSource,
    private val locationUsage: LocationUsage,
    private val systemClock: ElapsedRealtimeSource,
    private val onSourceStarted: (GnssIntegritySourceId) -> Unit,
    private val onSourceStopped: (GnssIntegritySourceId) -> Unit,
    private val locationTelemetry: LocationTelemetry,
) {
    private companion object {
        /**
         * This applies only to the system network fix. A fix stamped at 50_000 ms with now at
         * 61_000 ms is 11_000 ms old and is skipped.
         */
        private const val LAST_LOCATION_MAX_AGE_MILLIS = 10_000L
        /**
         * If no success arrives within 12 s of start, the timeout fails the fetch.
         */
        private const val TEMP_SOURCE_TIMEOUT_MILLIS = 12_000L
    }
    /**
     * completed ensures a single outcome, requested turns true when start returns, and stopped
     * ensures a single teardown.
     */
    private val completed = AtomicBoolean(false)
    private val requested = AtomicBoolean(false)
    private val stopped = AtomicBoolean(false)
    private var startTimeMillis = 0L
    /**
     * This is assigned in start. offerLocation and removeSources read it, so neither may run
     * before start.
     */
    private lateinit var temporarySourceId: GnssIntegritySourceId
    private val timeoutTask =
        Runnable {
            failOnce(Exception("No integrity-approved Balad location available"), outcome = "t289")
        }

    fun start() {
        startTimeMillis = systemClock.getElapsedRealtime()
        locationTelemetry.record("t189", "t277", attrs = mapOf("t087" to "t009"))
        temporarySourceId = integrityFilter.requestObservation(locationUsage, ::onIntegrityResult)
        onSourceStarted(temporarySourceId)
        // The timeout is armed only after the source is registered. removeSources cancels it, so
        // it never fires after teardown.
        main.postDelayed(timeoutTask, TEMP_SOURCE_TIMEOUT_MILLIS)

        try {
            // A SecurityException from getLastKnownLocation, or any other exception in this block,
            // is caught below and fails the fetch.
            locationManager
                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                ?.let { lastLocation ->
                    freshMillisOrNull(lastLocation, LAST_LOCATION_MAX_AGE_MILLIS)?.let { freshMillis ->
                        integrityFilter.addObservation(
                            sourceId = temporarySourceId,
                            location = Location(lastLocation),
                            receivedElapsedRealtimeMillis = freshMillis,
                            context = GnssIntegrityLocationContext.serverReferenceContext(),
                        )
                    }
                }

            // This fix has no age limit; it only has to pass the timestamp checks in
            // freshMillisOrNull.
            baladNetworkLocationEngine.location?.let { lastLocation ->
                freshMillisOrNull(lastLocation)?.let { freshMillis ->
                    integrityFilter.addObservation(
                        sourceId = temporarySourceId,
                        location = Location(lastLocation),
                        receivedElapsedRealtimeMillis = freshMillis,
                        context = GnssIntegrityLocationContext.fallbackReferenceContext(),
                    )
                }
            }
            // Updates arrive every 1_000 ms on the main looper through updateCallback, so each
            // fused fix reaches the filter as a candidate.
            baladFused.requestLocationUpdates(
                LocationEngineRequest.Builder(1_000).build(),
                updateCallback,
                Looper.getMainLooper(),
            )
            // The last fix uses the same callback, so a cached fused fix goes through the same
            // freshness check and filter as live ones.
            baladFused.getLastLocation(updateCallback)
        } catch (ex: Exception) {
            failOnce(ex)
        } finally {
            // This is in finally, so even a failing start sets requested and can still tear down.
            requested.set(true)
            // A result that arrived while still requesting could not stop the sources yet.
            if (completed.get()) {
                stopOnce()
            }
        }
    }

    private val updateCallback: LocationEngineCallback<LocationEngineResult> =
        object : LocationEngineCallback<LocationEngineResult> {
            override fun onSuccess(result: LocationEngineResult) {
                result.lastLocation?.let(::offerLocation)
            }

            // Fused failures are ignored; only a filter success, the timeout or an exception in
            // start ends the fetch.
            override fun onFailure(exception: Exception) = Unit
        }

    private fun onIntegrityResult(result: FilteredLocationResult) {
        // A non-success result leaves the fetch waiting for more fixes or the timeout.
        if (result is FilteredLocationResult.Success) {
            completeWithLocation(result.location)
        }
    }

    private fun completeWithLocation(location: Location) {
        // Whichever of success, timeout or error wins this compare-and-set is the only outcome
        // delivered; later calls do nothing.
        if (completed.compareAndSet(false, true)) {
            logEvent(outcome = "t033")
            // If this runs while start is still subscribing, teardown is deferred to start's
            // finally block.
            stopIfRequested()
            postTimed(outcome = "t285") {
                callback.onSuccess(LocationEngineResult.create(Location(location)))
            }
        }
    }

    private fun failOnce(
        exception: Exception,
        outcome: String = "t100",
    ) {
        if (completed.compareAndSet(false, true)) {
            logEvent(outcome = outcome)
            stopIfRequested()
            postTimed(outcome = outcome) { callback.onFailure(exception) }
        }
    }

    private fun offerLocation(location: Location) {
        // Fixes that arrive after completion, such as queued fused updates, are dropped before
        // they reach the filter.
        if (completed.get()) return
        // The fix keeps its own timestamp, so a cached last fix is seen at its true age.
        val freshMillis = freshMillisOrNull(location) ?: return
        integrityFilter.addObservation(
            sourceId = temporarySourceId,
            location = Location(location),
            receivedElapsedRealtimeMillis = freshMillis,
            context = GnssIntegrityLocationContext.candidateContext(),
        )
    }

    private fun stopIfRequested() {
        if (requested.get()) {
            stopOnce()
        }
    }

    private fun stopOnce() {
        // Only the first caller tears down. Telemetry records whether removal succeeded, and a
        // failure is rethrown.
        if (!stopped.compareAndSet(false, true)) return
        try {
            removeSources()
            locationTelemetry.record(
                component = "t191",
                outcome = "t057",
            )
        } catch (th: Throwable) {
            locationTelemetry.record(
                component = "t191",
                outcome = "t097",
            )
            throw th
        }
    }

    private fun removeSources() {
        // The timeout is cancelled first, then the source leaves the engine's listeners and the
        // filter, and finally fused updates stop.
        main.removeCallbacks(timeoutTask)
        onSourceStopped(temporarySourceId)
        integrityFilter.removeObservation(temporarySourceId)
        baladFused.removeLocationUpdates(updateCallback)
    }

    private fun postTimed(
        outcome: String,
        action: () -> Unit,
    ) {
        val postedAt = systemClock.getElapsedRealtime()
        // A false return means the action will never run, so the callback receives nothing and
        // only failure telemetry is recorded.
        if (!main.post {
                runTimed(action, outcome, postedAt)
            }
        ) {
            locationTelemetry.record("t190", "t202")
        }
    }

    private fun runTimed(
        action: () -> Unit,
        outcome: String,
        startedAt: Long,
    ) {
        try {
            action()
            // This is measured from posting to the end of the action, so it covers queue wait plus
            // callback time; negatives clamp to 0.
            val durationMs =
                (systemClock.getElapsedRealtime() - startedAt).coerceAtLeast(0L)
            locationTelemetry.record(
                component = "t190",
                outcome = "t075",
                durationMs = durationMs,
                attrs = mapOf("t087" to "t009", "t247" to outcome),
            )
            // A success is logged a second time after delivery, while other outcomes are logged
            // only at completion.
            if (outcome == "t285") {
                logEvent(outcome = outcome)
            }
        } catch (t: Throwable) {
            locationTelemetry.record(component = "t190", outcome = "t097")
            throw t
        }
    }

    private fun logEvent(outcome: String) {
        // This is time since start, clamped at 0.
        val durationMs = (systemClock.getElapsedRealtime() - startTimeMillis).coerceAtLeast(0L)
        locationTelemetry.record(
            component = "t189",
            outcome = outcome,
            durationMs = durationMs,
            attrs = mapOf("t087" to "t009"),
        )
    }

    private fun freshMillisOrNull(
        location: Location,
        maxAgeMillis: Long? = null,
    ): Long? {
        // A missing timestamp returns null. Otherwise nanoseconds become milliseconds:
        // 5_000_000_000 ns is 5_000 ms, and with now at 4_000 ms that fix lies in the future and
        // is rejected.
        if (location.elapsedRealtimeNanos <= 0L) return null
        val freshMillis = TimeUnit.NANOSECONDS.toMillis(location.elapsedRealtimeNanos)
        val now = systemClock.getElapsedRealtime()
        if (freshMillis <= 0L || freshMillis > now) return null
        // With no maxAgeMillis, any past timestamp passes; with one, the age must not exceed it.
        if (maxAgeMillis != null && now - freshMillis > maxAgeMillis) return null
        return freshMillis
    }
}
