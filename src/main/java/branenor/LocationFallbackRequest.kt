/*
 * Resolves a callback once with the first fix the IntegrityFilter accepts, or fails it after 12 s.
 * start creates a temporary filter source and hands it to the owner, schedules the timeout, and
 * feeds recent cached network fixes. It also subscribes to fused updates, whose fixes are emitted
 * to the same source. `completed` lets only the first success, error or timeout reach the
 * callback. Cleanup waits until start has finished registering and runs once, guarded by
 * requestsStarted and cleanedUp, and every callback is posted on the main handler.
 */
package branenor

import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import app.location.network.InHouseNetworkLocationEngine
import app.radio.LocationTelemetry
import app.session.Clock
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import ir.obredex.branenor.gnssfilter.contract.FilteredLocationResult
import ir.obredex.branenor.gnssfilter.contract.IntegrityFilter
import ir.obredex.branenor.gnssfilter.contract.IntegritySource
import ir.obredex.branenor.gnssfilter.contract.SourceType
import ir.obredex.domain.entity.location.LocationUsage
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class LocationFallbackRequest(
    private val callback: LocationEngineCallback<LocationEngineResult>,
    private val baladFused: LocationEngine,
    private val baladNetworkLocationEngine: InHouseNetworkLocationEngine,
    private val locationManager: LocationManager,
    private val main: Handler,
    private val integrityFilter: IntegrityFilter,
    private val locationUsage: LocationUsage,
    private val systemClock: Clock,
    private val onSourceStarted: (IntegritySource) -> Unit,
    private val onSourceStopped: (IntegritySource) -> Unit,
    private val locationTelemetry: LocationTelemetry,
) {
    /**
     * Assigned in start; every other method assumes start has run.
     */
    private lateinit var temporarySourceId: IntegritySource
    /**
     * First of acceptance, error or timeout wins; later outcomes are ignored.
     */
    private val completed = AtomicBoolean(false)
    /**
     * Set in finally, so a completion that arrives while start is still registering leaves cleanup
     * to the end of start.
     */
    private val requestsStarted = AtomicBoolean(false)
    /**
     * Ensures the sources are released once, even if completion and the end of start both reach
     * stopUpdates.
     */
    private val cleanedUp = AtomicBoolean(false)
    private var startTimeMillis: Long = 0

    /**
     * Fails with its own stage value, apart from the default one used for exceptions.
     */
    private val timeoutRunnable = Runnable {
        fail(Exception("No integrity-approved Nimbus location available"), "t289")
    }

    private val locationListener = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult) {
            result.lastLocation?.let(::forwardLocation)
        }

        // Fused errors are ignored, so without an accepted fix only the timeout ends the request.
        override fun onFailure(exception: Exception) = Unit
    }

    fun start() {
        startTimeMillis = systemClock.nowMillis()
        locationTelemetry.track(
            operation = "t189",
            stage = "t277",
            metadata = mapOf("t087" to "t009"),
        )
        temporarySourceId = integrityFilter.createSource(locationUsage) { result ->
            if (result is FilteredLocationResult.Accepted) completeWithLocation(result.location)
        }
        onSourceStarted(temporarySourceId)
        // The timeout is scheduled before any fix is fed, so the request ends even if start
        // throws.
        main.postDelayed(timeoutRunnable, TIMEOUT_MILLIS)
        try {
            // Cached legacy network fixes are used only if at most 10 s old; the in-house network
            // fix below may be any age, though not from the future.
            locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)?.let {
                // The fix's own elapsed time, not the current time, is passed as the receive time.
                getFreshTimestampMillis(it, NETWORK_MAX_AGE_MILLIS)?.let { timestamp ->
                    integrityFilter.emit(
                        source = temporarySourceId,
                        location = Location(it),
                        receivedAtElapsedMillis = timestamp,
                        type = SourceType.LEGACY_NETWORK,
                    )
                }
            }
            baladNetworkLocationEngine.lastLocation()?.let {
                getFreshTimestampMillis(it)?.let { timestamp ->
                    integrityFilter.emit(
                        source = temporarySourceId,
                        location = Location(it),
                        receivedAtElapsedMillis = timestamp,
                        type = SourceType.IN_HOUSE_NETWORK,
                    )
                }
            }
            // Fused fixes are requested every 1000 ms on the main looper, and the cached fused fix
            // is requested as well.
            baladFused.requestLocationUpdates(
                LocationEngineRequest.Builder(FUSED_INTERVAL_MILLIS).build(),
                locationListener,
                Looper.getMainLooper(),
            )
            baladFused.getLastLocation(locationListener)
        } catch (exception: Exception) {
            // Any exception during setup fails the request with the default stage.
            fail(exception)
        } finally {
            requestsStarted.set(true)
            // Completes the cleanup that was deferred because the request finished while start was
            // still running.
            if (completed.get()) stopUpdates()
        }
    }

    private fun forwardLocation(location: Location) {
        // Fused updates that arrive after completion, before removal takes effect, are dropped.
        if (completed.get()) return

        integrityFilter.emit(
            source = temporarySourceId,
            location = Location(location),
            receivedAtElapsedMillis = systemClock.nowMillis(),
            type = SourceType.FUSED,
        )
    }

    private fun getFreshTimestampMillis(location: Location, maxAgeMillis: Long? = null): Long? {
        // A fix with no elapsed time cannot be aged and is skipped.
        if (location.elapsedRealtimeNanos <= 0) return null
        val elapsedMillis = TimeUnit.NANOSECONDS.toMillis(location.elapsedRealtimeNanos)
        val now = systemClock.nowMillis()
        val age = now - elapsedMillis
        // Example with a 10000 ms limit: now 20000 and a fix at 15000 give an age of 5000, so
        // 15000 is returned; a fix at 25000 gives a negative age, so null.
        return elapsedMillis.takeIf {
            it > 0 && age >= 0 && (maxAgeMillis == null || age <= maxAgeMillis)
        }
    }

    private fun completeWithLocation(location: Location) {
        // The compare-and-set makes this a no-op after any earlier success or failure.
        if (completed.compareAndSet(false, true)) {
            logStage("t033")
            stopIfStarted()
            postWithTelemetry("t285") {
                callback.onSuccess(LocationEngineResult.create(Location(location)))
            }
        }
    }

    private fun fail(exception: Exception, stage: String = "t100") {
        if (completed.compareAndSet(false, true)) {
            logStage(stage)
            stopIfStarted()
            postWithTelemetry(stage) { callback.onFailure(exception) }
        }
    }

    private fun stopIfStarted() {
        if (requestsStarted.get()) stopUpdates()
    }

    private fun stopUpdates() {
        // A second call returns at once; if releasing throws, the flag stays set, so release is
        // not tried again.
        if (!cleanedUp.compareAndSet(false, true)) return
        try {
            releaseSources()
            locationTelemetry.track(
                operation = "t191",
                stage = "t057",
            )
        } catch (throwable: Throwable) {
            locationTelemetry.track(
                operation = "t191",
                stage = "t097",
            )
            throw throwable
        }
    }

    private fun releaseSources() {
        // The timeout is cancelled first, then the source is dropped from the owner's set and the
        // filter, then fused updates stop.
        main.removeCallbacks(timeoutRunnable)
        onSourceStopped(temporarySourceId)
        integrityFilter.release(temporarySourceId)
        baladFused.removeLocationUpdates(locationListener)
    }

    private fun postWithTelemetry(stage: String, block: () -> Unit) {
        val startedAt = systemClock.nowMillis()
        // If the handler refuses the post, the callback never runs and only the refusal is
        // tracked.
        if (!main.post {
            try {
                block()
                locationTelemetry.track(
                    operation = "t190",
                    stage = "t075",
                    durationMs = maxOf(systemClock.nowMillis() - startedAt, 0),
                    metadata = mapOf("t087" to "t009", "t247" to stage),
                )
                // On success the stage is logged again, after the callback has run.
                if (stage == "t285") logStage("t285")
            } catch (throwable: Throwable) {
                locationTelemetry.track(
                    operation = "t190",
                    stage = "t097",
                )
                throw throwable
            }
        }) {
            locationTelemetry.track(
                operation = "t190",
                stage = "t202",
            )
        }
    }

    private fun logStage(stage: String) {
        locationTelemetry.track(
            operation = "t189",
            stage = stage,
            durationMs = maxOf(systemClock.nowMillis() - startTimeMillis, 0),
            metadata = mapOf("t087" to "t009"),
        )
    }

    private companion object {
        /**
         * 12 s overall timeout, 10 s maximum age for cached legacy network fixes, 1 s fused update
         * interval.
         */
        private const val TIMEOUT_MILLIS = 12_000L
        private const val NETWORK_MAX_AGE_MILLIS = 10_000L
        private const val FUSED_INTERVAL_MILLIS = 1_000L
    }
}
