/*
 * Adapts a navigation location store to the Mapbox location engine interface. Callers register
 * callbacks with a looper, and store-change events push the store's best location to each callback
 * on that looper. Every delivery passes through dispatchResult, which logs attempt, success and
 * failure telemetry and times the first fresh fix from the start set by resetTracking.
 * PendingIntent requests go to an optional delegate engine. State telemetry is deduplicated by a
 * signature string, so repeated identical states log once.
 */
package app.location

import android.app.PendingIntent
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.data.repository.MapEventHandler
import app.radio.DurationUtil
import app.radio.LocationTelemetry
import app.res.AppComponent
import app.store.IntPair
import app.store.NavigationLocationSource
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * A Mapbox [LocationEngine] that sources location data from the navigation location store.
 * Callbacks are delivered whenever the store reports a location change. Requests made with a
 * [PendingIntent] are forwarded to the delegate engine, if one is set.
 */
internal class FluxLocationEngine(
    private val flux: AppComponent,
    private val locationStore: NavigationLocationSource,
    private val telemetry: LocationTelemetry
) : LocationEngine, MapEventHandler {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A copy-on-write set lets notifyListeners iterate while callbacks are added or removed from
     * other threads.
     */
    private val callbacks = CopyOnWriteArraySet<LocationEngineCallback<LocationEngineResult>>()
    private val callbackLoopers = ConcurrentHashMap<LocationEngineCallback<LocationEngineResult>, Looper>()
    /**
     * Zero means no start time is set, and the first-fix duration is then not logged.
     */
    private var startElapsedMillis: Long = 0L
    /**
     * Read and set under synchronized(this) in dispatchResult, so only one delivery can claim the
     * first fix until resetTracking clears it.
     */
    private var firstFixReported = false
    private var lastStateSignature: String? = null

    /**
     * Volatile so an engine set through setDelegate on one thread is seen by PendingIntent
     * forwarding on another.
     */
    @Volatile
    private var delegateEngine: LocationEngine? = null

    init {
        // Registration is what routes store-change events into handleEvent.
        flux.register(this)
    }

    /**
     * The location is read on the calling thread but delivered on the main thread, and a null
     * location still yields a result.
     */
    override fun getLastLocation(cb: LocationEngineCallback<LocationEngineResult>) {
        reportLocationState()
        val location = locationStore.bestLocation
        mainHandler.post {
            deliverLastLocation(cb, location)
        }
    }

    private fun deliverLastLocation(
        callback: LocationEngineCallback<LocationEngineResult>,
        location: Location?
    ) {
        val result = LocationEngineResult.create(location)
        // This reason marks last-location replies, which dispatchResult never counts toward
        // first-fix timing.
        dispatchResult(callback, result, "t154")
    }

    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        cb: LocationEngineCallback<LocationEngineResult>,
        looper: Looper?
    ) {
        val targetLooper = looper ?: Looper.getMainLooper()
        callbacks.add(cb)
        callbackLoopers[cb] = targetLooper

        // Freshness is checked through freshLocation, but bestLocation is what gets sent. If
        // bestLocation is null the method returns, and the callback stays registered.
        if (hasCurrentLocation()) {
            val location = locationStore.bestLocation ?: return
            val result = LocationEngineResult.create(location)
            Handler(targetLooper).post {
                deliverCachedResult(cb, result)
            }
        }
    }

    private fun deliverCachedResult(
        callback: LocationEngineCallback<LocationEngineResult>,
        result: LocationEngineResult
    ) {
        dispatchResult(callback, result, "t284")
    }

    override fun removeLocationUpdates(cb: LocationEngineCallback<LocationEngineResult>) {
        callbacks.remove(cb)
        callbackLoopers.remove(cb)
    }

    /**
     * With no delegate set, the request is dropped without effect.
     */
    override fun requestLocationUpdates(request: LocationEngineRequest, pendingIntent: PendingIntent?) {
        delegateEngine?.requestLocationUpdates(request, pendingIntent)
    }

    override fun removeLocationUpdates(pendingIntent: PendingIntent?) {
        delegateEngine?.removeLocationUpdates(pendingIntent)
    }

    /**
     * Only events with first equal to 400 and second in 2..5 pass. All of these refresh state
     * telemetry, and only type 2 pushes locations. For example, (400, 3) logs state but delivers
     * nothing.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        if (storeChangeEvent.first != 400) {
            return
        }
        if (storeChangeEvent.second !in RELEVANT_CHANGE_TYPES) {
            return
        }

        reportLocationState()

        if (storeChangeEvent.second == 2) {
            telemetry.logEvent(event = "t280", result = "t303")

            // Pushing needs at least one callback and a fresh location.
            if (callbacks.isNotEmpty() && hasCurrentLocation()) {
                val location = locationStore.bestLocation
                if (location != null) {
                    notifyListeners(location)
                }
            }
        }
    }

    private fun hasCurrentLocation(): Boolean {
        val location = locationStore.freshLocation
        return location != null
    }

    fun setDelegate(engine: LocationEngine) {
        delegateEngine = engine
    }

    private fun dispatchResult(
        callback: LocationEngineCallback<LocationEngineResult>,
        result: LocationEngineResult,
        reason: String
    ) {
        // The attempt is logged before onSuccess. A throwing callback is logged as a failure and
        // rethrown on the handler thread.
        telemetry.logEvent(event = "t172", result = "t020", kv = mapOf("t076" to reason))
        try {
            callback.onSuccess(result)
            telemetry.logEvent(event = "t172", result = "t187", kv = mapOf("t076" to reason))

            val location = result.lastLocation
            val ageMillis = location?.let { DurationUtil.ageOf(it, SystemClock.elapsedRealtimeNanos()) }
            // With reason "t281", a location aged 12000 ms counts as fresh, while one aged 45000
            // ms does not.
            val freshFix = reason != "t154" && ageMillis != null && ageMillis <= FRESH_FIX_THRESHOLD_MS
            // The && short-circuits, so only fresh deliveries consume the first-fix flag.
            val isFirstFix = freshFix && synchronized(this) {
                val first = !firstFixReported
                firstFixReported = true
                first
            }
            if (isFirstFix) {
                if (startElapsedMillis > 0L) {
                    // The stored start is subtracted from SystemClock.elapsedRealtime, so callers
                    // must pass a value on that clock.
                    val duration = SystemClock.elapsedRealtime() - startElapsedMillis
                    telemetry.logEvent(event = "t109", result = "t187", duration = duration)
                }
            }
        } catch (t: Exception) {
            telemetry.logEvent(event = "t172", result = "t021", kv = mapOf("t076" to reason))
            throw t
        }
    }

    private fun notifyListeners(location: Location) {
        val result = LocationEngineResult.create(location)
        callbacks.forEach { callback ->
            val looper = callbackLoopers[callback] ?: Looper.getMainLooper()
            // A single result object is shared by every callback, each posted to its own looper.
            Handler(looper).post {
                deliverUpdate(callback, result)
            }
        }
    }

    private fun deliverUpdate(
        callback: LocationEngineCallback<LocationEngineResult>,
        result: LocationEngineResult
    ) {
        dispatchResult(callback, result, "t281")
    }

    private fun reportLocationState() {
        val rawLocation = locationStore.freshLocation
        val bearingLocation = locationStore.osFallbackLocation
        val snappedLocation = locationStore.diskFallbackLocation

        // States are picked in priority order: the fresh location, then the OS fallback, then the
        // disk fallback, else none.
        val currentState = when {
            rawLocation != null -> "t157"
            bearingLocation != null -> "t250"
            snappedLocation != null -> "t080"
            else -> "t184"
        }

        val isLastKnown = currentState == "t080"
        // In the disk-fallback state no location is used for age, so the age passed to formatAge
        // is null.
        val representativeLocation = if (isLastKnown) null else (rawLocation ?: bearingLocation)
        val ageMillis = representativeLocation?.let { DurationUtil.ageOf(it, SystemClock.elapsedRealtimeNanos()) }
        // A change in the formatted age alone also counts as a new state and is logged again.
        val signature = currentState + ":" + DurationUtil.formatAge(ageMillis)
        if (lastStateSignature == signature) {
            return
        }
        lastStateSignature = signature
        telemetry.logEvent(
            event = "t173",
            result = currentState,
            kv = mapOf(
                "t106" to DurationUtil.formatAge(ageMillis),
                "t011" to (locationStore.lastKnownLocation != null).toString(),
                "t010" to if (isLastKnown) "t082" else "t081",
                "t077" to if (currentState == "t157") "t281" else "t155"
            )
        )
    }

    /**
     * After this call, the next fresh delivery is timed from the given start and the next state
     * report is logged even if unchanged.
     */
    fun resetTracking(startElapsedMillis: Long) {
        this.startElapsedMillis = startElapsedMillis
        firstFixReported = false
        lastStateSignature = null
    }

    companion object {
        /**
         * A location is a fresh fix if it is at most 30 seconds old.
         */
        private const val FRESH_FIX_THRESHOLD_MS = 30000L

        private val RELEVANT_CHANGE_TYPES = setOf(2, 3, 4, 5)
    }
}
