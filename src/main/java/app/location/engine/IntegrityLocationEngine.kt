/*
 * Sits between a multi-provider location engine and its clients so that raw fixes reach clients
 * only after passing a GNSS integrity filter. dispatchLocation tags each raw fix with a context
 * chosen from its provider name and the engine type. It then adds the fix as an observation under
 * the long-lived source opened by requestLocationUpdates and under any temporary sources
 * registered by pending last-location fetches. The filter reports back through
 * publishFilteredResult, which posts each success to every registered callback on the main
 * handler. getLastLocation answers from the filter's cached location when one exists; otherwise it
 * hands off to LocationFetcher for the fused type or DataStore for the gms type. The long-lived
 * source is removed once no callbacks remain.
 */
package app.location.engine

import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Looper
import app.data.repository.NavigationRepositories
import app.location.LocationEngineProvider
import app.location.LocationSource
import app.storage2.LocationEngineProvider as NetworkLocationEngineProvider
import app.radio.LocationTelemetry
import app.radio.DurationUtil
import app.receivers.ElapsedRealtimeSource
import app.store.GnssIntegrityStateHolder
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import gnss.integrity.FilteredLocationResult
import gnss.integrity.GnssIntegrityLocationContext
import gnss.integrity.GnssIntegritySourceId
import gnss.integrity.GnssLocationObservationSource
import ir.obredex.domain.entity.location.LocationUsage
import java.util.concurrent.CopyOnWriteArraySet

internal open class IntegrityLocationEngine(
    context: Context,
    private val integrityFilter: GnssLocationObservationSource,
    private val gnssIntegrityStore: GnssIntegrityStateHolder,
    private val analyticsManager: NavigationRepositories?,
    private val locationUsage: LocationUsage,
    private val systemClock: ElapsedRealtimeSource,
    private val engineType: Int,
    baladNetworkLocationEngineFactory: NetworkLocationEngineProvider,
    baladFusedLocationEngineFactory: LocationEngineProvider,
    private val locationTelemetry: LocationTelemetry,
) : MultiProviderLocationEngine(
        context,
        baladNetworkLocationEngineFactory.takeIf {
            /**
             * The Balad network and fused factories reach the base class only for the fused engine
             * type; for any other type both arguments are null.
             */
            LocationSource.isSameSource(engineType, LocationSource.COMPANION.fusedSource)
        },
        baladFusedLocationEngineFactory.takeIf {
            LocationSource.isSameSource(engineType, LocationSource.COMPANION.fusedSource)
        },
    ) {
    // Temporary sources registered by pending one-shot last-location requests.
    private val listeners = CopyOnWriteArraySet<GnssIntegritySourceId>()
    // This is non-null while at least one update subscription holds a filter source. It is created
    // lazily by startFusedSource and cleared by stopSourceIfIdle.
    private var currentSourceId: GnssIntegritySourceId? = null

    override fun dispatchLocation(loc: Location) {
        // A provider with no mapped context returns early, so the fix is neither logged nor
        // filtered. For example, a "gps" fix is dropped for both engine types.
        val context = sourceForProvider(loc.provider) ?: return
        logVerboseLocation(loc)
        // The set merges the update source and the temporary fetch sources, without duplicates. It
        // is empty when nothing is listening, and then no observation is added.
        val sources =
            buildSet {
                currentSourceId?.let { add(it) }
                addAll(listeners)
            }
        // All sources receive one shared receipt time, and each gets its own Location copy, so no
        // two observations share one object.
        val at = systemClock.getElapsedRealtime()
        sources.forEach { source ->
            integrityFilter.addObservation(
                sourceId = source,
                location = Location(loc),
                receivedElapsedRealtimeMillis = at,
                context = context,
            )
        }
    }

    override fun getLastLocation(cb: LocationEngineCallback<LocationEngineResult>) {
        // Even a cached filtered fix is posted rather than delivered inline, so the callback
        // always runs on the main handler and never inside this call.
        integrityFilter.lastLocation?.let { lastLocation ->
            getMainHandler().post { deliverLastLocation(cb, lastLocation) }
            return
        }
        when {
            // The fallback choice follows the engine type, not the provider list set by the
            // factory.
            LocationSource.isSameSource(engineType, LocationSource.COMPANION.fusedSource) -> {
                requestFusedLastLocation(cb)
            }
            LocationSource.isSameSource(engineType, LocationSource.COMPANION.gmsSource) -> {
                requestNetworkLastLocation(cb)
            }
            else -> getMainHandler().post { deliverUnavailable(cb) }
        }
    }

    override fun removeLocationUpdates(cb: LocationEngineCallback<LocationEngineResult>) {
        // super runs first so that getCallbacks no longer contains cb when stopSourceIfIdle checks
        // whether the source is still needed.
        super.removeLocationUpdates(cb)
        stopSourceIfIdle()
    }

    // This is a no-op because PendingIntent subscriptions are rejected by the matching request
    // method.
    override fun removeLocationUpdates(pendingIntent: PendingIntent?) = Unit

    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        cb: LocationEngineCallback<LocationEngineResult>,
        looper: Looper?
    ) {
        // The filter source is opened before the base engine starts, so dispatchLocation already
        // has a source to feed when the first fix arrives.
        startFusedSource()
        super.requestLocationUpdates(request, cb, looper)
    }

    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        pendingIntent: PendingIntent?
    ) {
        throw UnsupportedOperationException(
            "PendingIntent location updates are not supported while GNSS integrity filtering is enabled",
        )
    }

    private fun startFusedSource() {
        // The source is opened only once, so several update callbacks share one filter source and
        // one result stream.
        if (currentSourceId == null) {
            currentSourceId = integrityFilter.requestObservation(locationUsage) { result ->
                publishFilteredResult(result)
            }
        }
    }

    private fun publishFilteredResult(filtered: FilteredLocationResult) {
        // Non-success results are ignored, so clients hear nothing until the filter approves a
        // fix.
        if (filtered is FilteredLocationResult.Success) {
            val result = LocationEngineResult.create(Location(filtered.location))
            // startedAt is taken before posting, so the recorded duration includes the time spent
            // waiting in the main queue.
            val startedAt = systemClock.getElapsedRealtime()
            locationTelemetry.record(
                component = "t089",
                outcome = "t203",
                counts = mapOf("t019" to getCallbacks().size.toLong()),
            )
            // Each callback is posted separately. When post returns false, that callback misses
            // this fix and only failure telemetry is recorded.
            getCallbacks().forEach { cb: LocationEngineCallback<LocationEngineResult> ->
                if (!getMainHandler().post {
                        postResultWithTelemetry(cb, result, startedAt, filtered)
                    }
                ) {
                    locationTelemetry.record(component = "t089", outcome = "t202")
                }
            }
        }
    }

    private fun postResultWithTelemetry(
        cb: LocationEngineCallback<LocationEngineResult>,
        result: LocationEngineResult,
        startedAt: Long,
        filtered: FilteredLocationResult,
    ) {
        try {
            // Duration is recorded only after onSuccess returns. An exception from the client is
            // recorded and then rethrown.
            cb.onSuccess(result)
            val durationMs =
                (systemClock.getElapsedRealtime() - startedAt).coerceAtLeast(0L)
            // The cast holds because only Success results reach this method. The age uses elapsed
            // realtime converted from milliseconds to nanoseconds by multiplying by 1_000_000.
            locationTelemetry.record(
                component = "t089",
                outcome = "t075",
                durationMs = durationMs,
                attrs =
                    mapOf(
                        "t106" to
                            DurationUtil.formatAge(
                                DurationUtil.getElapsedAgeMillis(
                                    (filtered as FilteredLocationResult.Success).location,
                                    systemClock.getElapsedRealtime() * 1_000_000L,
                                ),
                            ),
                    ),
            )
            return
        } catch (t: Throwable) {
            locationTelemetry.record(component = "t089", outcome = "t097")
            throw t
        }
    }

    private fun requestFusedLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
        val fusedEngine =
            getFusedEngine() ?: run {
                getMainHandler().post { failFusedUnavailable(callback) }
                return
            }

        // The same fused engine fills both engine parameters. The start and stop hooks put the
        // fetch's temporary source into listeners, so dispatchLocation feeds it live fixes while
        // the fetch is pending.
        LocationFetcher(
            callback = callback,
            baladFused = fusedEngine,
            baladNetworkLocationEngine = fusedEngine,
            locationManager = getLocationManager(),
            main = getMainHandler(),
            integrityFilter = integrityFilter,
            locationUsage = locationUsage,
            systemClock = systemClock,
            onSourceStarted = { listeners.add(it) },
            onSourceStopped = { listeners.remove(it) },
            locationTelemetry = locationTelemetry,
        ).start()
    }

    private fun requestNetworkLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
        // On the gms path the load runs through DataStore with the gms engine, and no temporary
        // source is added to listeners here.
        DataStore(
            callback,
            getLocationManager(),
            gmsEngine,
            getMainHandler(),
            integrityFilter,
            gnssIntegrityStore,
            locationUsage,
            systemClock,
            locationTelemetry,
        ).load()
    }

    private fun stopSourceIfIdle() {
        // The source stays open while any callback remains. A removal that leaves callbacks behind
        // changes nothing here.
        if (getCallbacks().isNotEmpty()) {
            return
        }
        currentSourceId?.let { integrityFilter.removeObservation(it) }
        currentSourceId = null
    }

    private fun sourceForProvider(provider: String?): GnssIntegrityLocationContext? {
        // Provider names are matched as exact strings, and the same name can map to different
        // contexts by type. For example, "network" maps to serverReferenceContext for fused but
        // serverAndFallbackContext for gms.
        return when {
            LocationSource.isSameSource(engineType, LocationSource.COMPANION.fusedSource) -> {
                when (provider) {
                    "balad_fused" -> GnssIntegrityLocationContext.candidateContext()
                    "balad_network" -> GnssIntegrityLocationContext.fallbackReferenceContext()
                    "network" -> GnssIntegrityLocationContext.serverReferenceContext()
                    else -> null
                }
            }
            LocationSource.isSameSource(engineType, LocationSource.COMPANION.gmsSource) -> {
                when (provider) {
                    "fused" -> GnssIntegrityLocationContext.candidateContext()
                    "network" -> GnssIntegrityLocationContext.serverAndFallbackContext()
                    else -> null
                }
            }
            else -> null
        }
    }

    private fun logVerboseLocation(location: Location) {
        // Logging happens only when the integrity config's verboseEventLog flag is set in the
        // current store state.
        if (!
                gnssIntegrityStore
                    .state
                    .integrityConfig.verboseEventLog
        ) {
            return
        }
        // The bearing, speed and vertical accuracy getters exist only from API 26 (O). On older
        // devices those three values are passed as null.
        val isAtLeastO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        analyticsManager?.logTripMetrics(
            location.provider,
            location.latitude,
            location.longitude,
            location.accuracy,
            location.altitude.takeIf { location.hasAltitude() },
            location.bearing.takeIf { location.hasBearing() },
            location.speed.takeIf { location.hasSpeed() },
            if (isAtLeastO && location.hasBearingAccuracy()) location.bearingAccuracyDegrees else null,
            if (isAtLeastO && location.hasSpeedAccuracy()) location.speedAccuracyMetersPerSecond else null,
            if (isAtLeastO && location.hasVerticalAccuracy()) location.verticalAccuracyMeters else null,
            location.isFromMockProvider,
        )
    }

    // These helpers run inside main-handler posts, so callbacks get their result on the main
    // thread.
    companion object {
        private fun deliverLastLocation(
            callback: LocationEngineCallback<LocationEngineResult>,
            location: Location,
        ) {
            callback.onSuccess(LocationEngineResult.create(location))
        }

        private fun deliverUnavailable(callback: LocationEngineCallback<LocationEngineResult>) {
            // The failure carries an Exception with no message.
            callback.onFailure(Exception())
        }

        private fun failFusedUnavailable(callback: LocationEngineCallback<LocationEngineResult>) {
            callback.onFailure(Exception("Balad fused location is unavailable"))
        }
    }
}
