/*
 * Routes every location fix through an IntegrityFilter before any caller sees it, on top of the
 * provider plumbing of ExploreRepository. Fixes enter through processLocation or
 * handleCachedLocation. Each is mapped to a SourceType from its provider name and the engine type,
 * then copied into every registered integrity source. The filter hands its verdicts back through
 * publishFilteredResult, which posts accepted fixes to each listener on mainHandler. A long-lived
 * fused source exists while updates are requested, and one-shot getLastLocation lookups add
 * temporary sources to `sources` while they run. lastFusedElapsedMillis records the newest
 * platform fused fix so that raw GPS fixes are held back while fused fixes are current.
 */
package branenor

import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import app.data.repository.NavigationRepositories
import app.location.engine.InHouseFusedLocationEngineFactory
import app.location.engine.ProviderTypes
import app.location.network.factory.InHouseNetworkLocationEngineFactory
import app.radio.LocationTelemetry
import app.location.telemetry.LocationTimes
import app.session.Clock
import app.store.GnssIntegrityStore
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import ir.obredex.branenor.gnssfilter.contract.FilteredLocationResult
import ir.obredex.branenor.gnssfilter.contract.IntegrityFilter
import ir.obredex.branenor.gnssfilter.contract.IntegritySource
import ir.obredex.branenor.gnssfilter.contract.SourceType
import ir.obredex.domain.entity.location.LocationUsage
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The in-house network and fused factories reach the superclass only for IN_HOUSE; for PLATFORM
 * both are passed as null.
 */
open class GnssIntegrityLocationEngine(
    context: Context,
    private val integrityFilter: IntegrityFilter,
    private val gnssIntegrityStore: GnssIntegrityStore,
    private val analyticsManager: NavigationRepositories?,
    private val locationUsage: LocationUsage,
    private val systemClock: Clock,
    private val engineType: ProviderTypes,
    baladNetworkLocationEngineFactory: InHouseNetworkLocationEngineFactory,
    baladFusedLocationEngineFactory: InHouseFusedLocationEngineFactory,
    private val locationTelemetry: LocationTelemetry,
) : ExploreRepository(
        context,
        if (engineType == ProviderTypes.IN_HOUSE) baladNetworkLocationEngineFactory else null,
        if (engineType == ProviderTypes.IN_HOUSE) baladFusedLocationEngineFactory else null,
    ) {
    /**
     * Temporary sources added and removed by LocationFallbackRequest callbacks; a copy-on-write
     * set lets dispatchToSources iterate a snapshot while those callbacks change it.
     */
    private val sources = CopyOnWriteArraySet<IntegritySource>()
    /**
     * Non-null only between startFusedSource and the next stopFusedSourceIfIdle that finds no
     * listeners.
     */
    private var fusedSource: IntegritySource? = null
    /**
     * Clock time, in systemClock millis, at which the newest platform fused fix was produced; null
     * until one is seen and after every start or stop of the fused source.
     */
    @Volatile private var lastFusedElapsedMillis: Long? = null

    /**
     * Unknown providers yield null, and processLocation then drops the fix; the GPS provider is
     * not mapped here because processLocation handles it first.
     */
    private fun getSourceTypeForProvider(provider: String?): SourceType? {
        return when {
            engineType == ProviderTypes.IN_HOUSE -> when (provider) {
                LocationManager.NETWORK_PROVIDER -> SourceType.LEGACY_NETWORK
                "balad_network" -> SourceType.IN_HOUSE_NETWORK
                "balad_fused" -> SourceType.FUSED
                else -> null
            }
            engineType == ProviderTypes.PLATFORM -> when (provider) {
                LocationManager.NETWORK_PROVIDER -> SourceType.NETWORK
                LocationManager.FUSED_PROVIDER -> SourceType.FUSED
                else -> null
            }
            else -> null
        }
    }

    /**
     * A fix the filter already accepted is returned at once; otherwise IN_HOUSE runs a fused
     * fallback lookup and PLATFORM a network one, and any other engine type fails; every callback
     * is posted on mainHandler.
     */
    override fun getLastLocation(cb: LocationEngineCallback<LocationEngineResult>) {
        val lastAcceptedLocation = integrityFilter.lastLocation()
        when {
            lastAcceptedLocation != null -> mainHandler.post {
                cb.onSuccess(LocationEngineResult.create(lastAcceptedLocation))
            }
            engineType == ProviderTypes.IN_HOUSE -> requestFusedLocation(cb)
            engineType == ProviderTypes.PLATFORM -> requestNetworkLocation(cb)
            else -> mainHandler.post { cb.onFailure(Exception()) }
        }
    }

    override fun removeLocationUpdates(cb: LocationEngineCallback<LocationEngineResult>) {
        // The superclass removes the listener first, so the idle check below sees the updated
        // listener list.
        super.removeLocationUpdates(cb)
        stopFusedSourceIfIdle()
    }

    override fun removeLocationUpdates(intent: PendingIntent?) {
        // Pending-intent updates are never registered, so there is nothing to remove.
    }

    override fun requestLocationUpdates(request: LocationEngineRequest, intent: PendingIntent?) {
        throw UnsupportedOperationException(
            "PendingIntent location updates are not supported while GNSS integrity filtering is enabled",
        )
    }

    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        cb: LocationEngineCallback<LocationEngineResult>,
        looper: Looper?,
    ) {
        // The fused source is created before the superclass starts updates, so fixes from those
        // updates already have a source to be emitted into.
        startFusedSource()
        super.requestLocationUpdates(request, cb, looper)
    }

    override fun processLocation(loc: Location) {
        // For PLATFORM, raw GPS fixes are used only in NAVIGATION, only while fresh, and are
        // tagged FUSED so the filter handles them like fused fixes.
        if (engineType == ProviderTypes.PLATFORM && loc.provider == LocationManager.GPS_PROVIDER) {
            if (locationUsage != LocationUsage.NAVIGATION || !isFreshGpsFix(loc)) return
            dispatchToSources(loc, SourceType.FUSED)
            return
        }

        val sourceType = getSourceTypeForProvider(loc.provider) ?: return
        // Records when a platform fused fix was produced, as now minus its age; maxOf keeps the
        // newest, e.g. now 10000 and age 400 give 9600, and a later fix aged 2000 gives 8000, so
        // 9600 is kept.
        if (engineType == ProviderTypes.PLATFORM && sourceType == SourceType.FUSED) {
            val now = systemClock.nowMillis()
            LocationTimes.ageMillis(loc, now)?.let { age ->
                lastFusedElapsedMillis = maxOf(lastFusedElapsedMillis ?: now - age, now - age)
            }
        }
        dispatchToSources(loc, sourceType)
    }

    override fun handleCachedLocation(loc: Location) {
        // Only PLATFORM treats cached fixes as fused fixes; other engine types keep the superclass
        // behaviour.
        if (engineType != ProviderTypes.PLATFORM) {
            super.handleCachedLocation(loc)
            return
        }

        val now = systemClock.nowMillis()
        LocationTimes.ageMillis(loc, now)?.let { age ->
            lastFusedElapsedMillis = maxOf(lastFusedElapsedMillis ?: now - age, now - age)
        }
        dispatchToSources(loc, SourceType.FUSED)
    }

    private fun requestFusedLocation(cb: LocationEngineCallback<LocationEngineResult>) {
        // With no fused engine the lookup fails at once; when there is no network engine, the
        // fused engine is passed in its place.
        val fused = fusedEngine()
        if (fused == null) {
            mainHandler.post {
                cb.onFailure(Exception("Nimbus fused location is unavailable"))
            }
            return
        }

        // While it runs, the temporary source sits in `sources`, so fixes dispatched by this
        // engine also reach it.
        LocationFallbackRequest(
            callback = cb,
            baladFused = fused,
            baladNetworkLocationEngine = networkEngine() ?: fused,
            locationManager = locationManager(),
            main = mainHandler,
            integrityFilter = integrityFilter,
            locationUsage = locationUsage,
            systemClock = systemClock,
            onSourceStarted = { sources.add(it) },
            onSourceStopped = { sources.remove(it) },
            locationTelemetry = locationTelemetry,
        ).start()
    }

    private fun requestNetworkLocation(cb: LocationEngineCallback<LocationEngineResult>) {
        // The platform lookup gets the network engine as returned, which may be null.
        NetworkFallbackRequest(
            callback = cb,
            locationManager = locationManager(),
            networkEngine = networkEngine(),
            mainHandler = mainHandler,
            integrityFilter = integrityFilter,
            gnssIntegrityStore = gnssIntegrityStore,
            locationUsage = locationUsage,
            systemClock = systemClock,
            locationTelemetry = locationTelemetry,
        ).start()
    }

    /**
     * With no fused source and no temporary sources, the fix is only logged and goes nowhere else.
     */
    private fun dispatchToSources(location: Location, sourceType: SourceType) {
        logLocationEvent(location)
        // toSet removes duplicates, so a source is emitted into once even if it is in both places.
        val targets = (listOfNotNull(fusedSource) + sources).toSet()
        val now = systemClock.nowMillis()
        // Each source gets its own copy of the fix, and all of them share one receive time.
        targets.forEach { source -> integrityFilter.emit(source, Location(location), now, sourceType) }
    }

    // A GPS fix is used only while it is recent and no fused fix arrived within the grace window.
    private fun isFreshGpsFix(location: Location): Boolean {
        val now = systemClock.nowMillis()
        // A fix whose age cannot be computed is never treated as fresh.
        val age = LocationTimes.ageMillis(location, now) ?: return false
        // Older than 3000 ms is rejected, e.g. an age of 3001 ms.
        if (age > FRESH_GPS_MAX_AGE_MILLIS) return false
        // With no fused fix on record, a fresh GPS fix is always accepted.
        val lastFused = lastFusedElapsedMillis?.let { now - it } ?: return true
        // Rejected while the last fused fix is 0 to 3000 ms old, e.g. now 10000 and last fused
        // 8000 give 2000, so the GPS fix is dropped; a negative difference counts as outside the
        // window.
        return lastFused !in 0..FRESH_GPS_FUSED_GRACE_MILLIS
    }

    private fun startFusedSource() {
        // Repeated calls keep the existing source; resetting the timestamp stops times from an
        // earlier session from holding back GPS fixes.
        if (fusedSource != null) return
        lastFusedElapsedMillis = null
        fusedSource = integrityFilter.createSource(locationUsage, ::publishFilteredResult)
    }

    private fun stopFusedSourceIfIdle() {
        // The source stays alive while any listener is still registered.
        if (listeners().isNotEmpty()) return
        fusedSource?.let { integrityFilter.release(it) }
        fusedSource = null
        lastFusedElapsedMillis = null
    }

    private fun publishFilteredResult(result: FilteredLocationResult) {
        // Rejected results are dropped; one result built from a copy of the fix is shared by all
        // listeners.
        if (result !is FilteredLocationResult.Accepted) return
        val engineResult = LocationEngineResult.create(Location(result.location))
        val now = systemClock.nowMillis()
        locationTelemetry.track(
            operation = "t089",
            stage = "t203",
            measurements = mapOf("t019" to listeners().size.toLong()),
        )
        listeners().forEach { callback ->
            if (!mainHandler.post {
                try {
                    callback.onSuccess(engineResult)
                    locationTelemetry.track(
                        operation = "t089",
                        stage = "t075",
                        durationMs = maxOf(
                            systemClock.nowMillis() - now,
                            0,
                        ),
                        metadata = mapOf("t106" to LocationTimes.orZero(LocationTimes.ageMillis(result.location, systemClock.nowMillis()))),
                    )
                } catch (throwable: Throwable) {
                    locationTelemetry.track(
                        operation = "t089",
                        stage = "t097",
                    )
                    throw throwable
                }
            }) {
                locationTelemetry.track(
                    operation = "t089",
                    stage = "t202",
                )
            }
        }
    }

    private fun logLocationEvent(location: Location) {
        // Nothing is logged unless the store's config enables verbose logging, or when
        // analyticsManager is null.
        if (!gnssIntegrityStore.state().config.verboseEventLog) return
        analyticsManager?.logSelectFull(
            provider = location.provider,
            lat = location.latitude,
            lng = location.longitude,
            acc = location.accuracy,
            altitude = if (location.hasAltitude()) location.altitude else null,
            vertAccuracy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasVerticalAccuracy()) location.verticalAccuracyMeters else null,
            bearing = if (location.hasBearing()) location.bearing else null,
            bearingAcc = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasBearingAccuracy()) location.bearingAccuracyDegrees else null,
            speedMps = if (location.hasSpeed()) location.speed else null,
            speedAcc = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasSpeedAccuracy()) location.speedAccuracyMetersPerSecond else null,
            isMock = location.isFromMockProvider,
        )
    }

    /**
     * A GPS fix may be at most 3 s old, and fused fixes keep GPS out for 3 s.
     */
    private companion object {
        private const val FRESH_GPS_MAX_AGE_MILLIS = 3_000L
        private const val FRESH_GPS_FUSED_GRACE_MILLIS = 3_000L
    }
}
