/*
 * Combines Android's GPS and network providers, a lazily built engine from
 * GmsLocationEngineFactory, an optional custom network engine and an optional fused engine
 * wrapping it behind one Mapbox LocationEngine. activeProviders chooses which sources are
 * registered, while updateProviders chooses which fixes are forwarded and which sources a
 * last-location lookup consults. Every source reports into dispatchLocation, either as the
 * LocationManager listener or through one private callback per engine, and dispatchLocation posts
 * matching fixes to all registered callbacks on the main looper. Callback registrations are torn
 * down and rebuilt together on each request or provider change, while PendingIntent registrations
 * are handled separately.
 */
package app.location.engine

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.core.location.LocationListenerCompat
import app.location.LocationEngineProvider
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import app.location.freshness.FusedLocationEngine
import app.location.freshness.SourceObservation
import app.location.freshness.SourceObservation.ObservationSource
import ir.obredex.location.gms.GmsLocationEngineFactory
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Open so subclasses can override dispatchLocation and dispatchFailure and reach internal state
 * through the protected accessors below. A null engineFactory leaves no custom network engine, and
 * then fusedEngineFactory is never used either.
 */
open class MultiProviderLocationEngine(
    private val context: Context,
    private val engineFactory: app.storage2.LocationEngineProvider?,
    private val fusedEngineFactory: LocationEngineProvider?,
) : LocationEngine,
    LocationListenerCompat {
    /**
     * Each value selects one source in the registration loops and one provider-name substring in
     * dispatchLocation. BALAD_NETWORK needs engineFactory and BALAD_FUSED needs both factories;
     * without them those entries are silently skipped.
     */
    enum class ProviderType {
        GNSS,
        NETWORK,
        FUSED,
        BALAD_NETWORK,
        BALAD_FUSED,
    }

    private val locationManager: LocationManager =
        context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Built on first access of gmsEngine, which happens only when FUSED is registered or reached
     * in a last-location lookup; the removal paths check isInitialized so that tearing down never
     * creates it.
     */
    private val gmsEngineLazy = lazy { createGmsEngine() }
    private val customNetworkEngine: LocationEngine? = engineFactory?.createEngine(context.applicationContext)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Copy-on-write so the dispatch loops can iterate while callbacks are added or removed on
     * other threads; being a set, registering the same callback twice keeps one entry.
     */
    private val callbacks = CopyOnWriteArraySet<LocationEngineCallback<LocationEngineResult>>()
    /**
     * Kept so setProviders can re-register with the most recent request; it is not cleared when
     * the last callback is removed.
     */
    private var lastRequest: LocationEngineRequest? = null
    /**
     * Each engine gets its own callback object so removeAllUpdates can unregister exactly that
     * engine's registration. Results with a null lastLocation are dropped, and failures go to
     * every registered callback.
     */
    private val fusedCallback =
        object : LocationEngineCallback<LocationEngineResult> {
            override fun onSuccess(result: LocationEngineResult) {
                result.lastLocation?.let { dispatchLocation(it) }
            }

            override fun onFailure(exception: Exception) {
                dispatchFailure(exception)
            }
        }
    private val customNetworkCallback =
        object : LocationEngineCallback<LocationEngineResult> {
            override fun onSuccess(result: LocationEngineResult) {
                result.lastLocation?.let { dispatchLocation(it) }
            }

            override fun onFailure(exception: Exception) {
                dispatchFailure(exception)
            }
        }
    /**
     * Declared after customNetworkEngine because property initializers run top to bottom. It
     * exists only when both the custom network engine and fusedEngineFactory are present; it wraps
     * the custom network engine and reports each source observation to onBaladSourceObservation.
     */
    private val fusedEngine: FusedLocationEngine? =
        if (customNetworkEngine != null && fusedEngineFactory != null) {
            fusedEngineFactory.createObservingEngine(
                customNetworkEngine,
                ::onBaladSourceObservation,
            )
        } else {
            null
        }
    private val customFusedCallback =
        object : LocationEngineCallback<LocationEngineResult> {
            override fun onSuccess(result: LocationEngineResult) {
                result.lastLocation?.let { dispatchLocation(it) }
            }

            override fun onFailure(exception: Exception) {
                dispatchFailure(exception)
            }
        }
    /**
     * Decides which sources get registered; the list is replaced wholesale, never mutated, so
     * readers on other threads see a complete list.
     */
    @Volatile
    private var activeProviders: List<ProviderType> = emptyList()

    /**
     * Decides which fixes dispatchLocation forwards and which sources getLastLocation consults,
     * independently of activeProviders.
     */
    @Volatile
    private var updateProviders: List<ProviderType> = emptyList()

    /**
     * Accessors for subclasses that override the dispatch methods.
     */
    protected fun getFusedEngine(): FusedLocationEngine? = fusedEngine

    protected fun getCallbacks(): CopyOnWriteArraySet<LocationEngineCallback<LocationEngineResult>> = callbacks

    protected fun getLocationManager(): LocationManager = locationManager

    protected fun getMainHandler(): Handler = mainHandler

    protected val gmsEngine: LocationEngine
        get() = gmsEngineLazy.value

    fun setProviders(
        activeLocationProviders: List<ProviderType>,
        locationProviderUpdates: List<ProviderType>,
    ) {
        // Copies both lists so later changes to the caller's lists have no effect here.
        activeProviders = ArrayList(activeLocationProviders)
        updateProviders = ArrayList(locationProviderUpdates)
        // Running registrations are restarted only while callbacks are registered. A null
        // looper means they are re-registered on the main looper.
        lastRequest?.takeIf { callbacks.isNotEmpty() }?.let { restartProviders(it, null) }
    }

    /**
     * Matches by substring of the fix's provider name, with a null name treated as empty and
     * matching nothing. The loop runs once per entry in updateProviders, so a name that satisfies
     * two entries is posted twice: with NETWORK and BALAD_NETWORK both listed, a fix from
     * "balad_network" contains "network" and reaches each callback twice. Callbacks run later on
     * the main looper, whatever thread delivered the fix.
     */
    protected open fun dispatchLocation(loc: Location) {
        for (providerType in updateProviders) {
            if (providerType == ProviderType.GNSS && loc.provider.orEmpty().contains(LocationManager.GPS_PROVIDER) ||
                providerType == ProviderType.NETWORK && loc.provider.orEmpty().contains(LocationManager.NETWORK_PROVIDER) ||
                providerType == ProviderType.FUSED && loc.provider.orEmpty().contains("fused") ||
                providerType == ProviderType.BALAD_NETWORK && loc.provider.orEmpty().contains("balad_network") ||
                providerType == ProviderType.BALAD_FUSED && loc.provider.orEmpty().contains("balad_fused")
            ) {
                val result = LocationEngineResult.create(loc)
                for (callback in callbacks) {
                    mainHandler.post { callback.onSuccess(result) }
                }
            }
        }
    }

    /**
     * Posted on the main looper like locations; with no callbacks registered the failure is
     * dropped.
     */
    protected open fun dispatchFailure(exception: Exception) {
        for (callback in callbacks) {
            mainHandler.post { callback.onFailure(exception) }
        }
    }

    /**
     * Tries sources in a fixed order: a recent last-known fix from GPS or network, then the FUSED
     * engine, then the custom network engine, then a failure. Unlike dispatchLocation, the
     * callback is invoked directly rather than through mainHandler.
     */
    override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
        // Snapshot so a concurrent setProviders cannot change the list partway through the
        // fallback chain.
        val updateProviders = ArrayList(updateProviders)
        val candidates = mutableListOf<Location>()
        if (updateProviders.contains(ProviderType.GNSS) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            @SuppressLint("MissingPermission")
            val loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            val fresh = loc?.takeIf { isRecent(it) }
            if (fresh != null) candidates.add(fresh)
        }
        if (updateProviders.contains(ProviderType.NETWORK) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            @SuppressLint("MissingPermission")
            val loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            val fresh = loc?.takeIf { isRecent(it) }
            if (fresh != null) candidates.add(fresh)
        }
        // Newest fix wins and equal times go to the smaller accuracy radius. Example: two fixes
        // with the same time and accuracy 5 and 20 give -5 and -20, so the max is the 5 m fix.
        if (candidates.isNotEmpty()) {
            val tie = AccuracyTieBreakComparator(TimeComparator())
            val best = candidates.maxWithOrNull(tie)
            callback.onSuccess(LocationEngineResult.create(best))
            return
        }
        getLastLocationWithFallback(updateProviders, callback)
    }

    /**
     * Providers stay registered until the last callback is removed; removing an unknown callback
     * while others remain changes nothing.
     */
    override fun removeLocationUpdates(callback: LocationEngineCallback<LocationEngineResult>) {
        callbacks.remove(callback)
        if (callbacks.isEmpty()) {
            removeAllUpdates()
        }
    }

    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        callback: LocationEngineCallback<LocationEngineResult>,
        looper: Looper?,
    ) {
        // Every call re-registers all active providers with this request and looper, so the newest
        // request and looper apply to all callbacks.
        callbacks.add(callback)
        lastRequest = request
        restartProviders(request, looper)
    }

    @SuppressLint("MissingPermission")
    override fun onLocationChanged(loc: Location) {
        dispatchLocation(loc)
    }

    /**
     * PendingIntent registrations are independent of the callback set and are not touched by
     * setProviders or restartProviders.
     */
    override fun removeLocationUpdates(intent: PendingIntent?) {
        if (intent == null) return
        removePendingIntentUpdates(intent)
    }

    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        intent: PendingIntent?,
    ) {
        // Removing first keeps a repeated request with the same intent from stacking
        // registrations.
        if (intent == null) return
        removePendingIntentUpdates(intent)
        requestPendingIntentUpdates(request, intent)
    }

    @SuppressLint("MissingPermission")
    private fun getLastLocationWithFallback(
        updateProviders: List<ProviderType>,
        callback: LocationEngineCallback<LocationEngineResult>,
    ) {
        // Second stage of the fallback: a null location or a failure from this engine moves on to
        // the custom network engine rather than failing the caller.
        if (updateProviders.contains(ProviderType.FUSED)) {
            gmsEngine.getLastLocation(
                object : LocationEngineCallback<LocationEngineResult> {
                    override fun onSuccess(result: LocationEngineResult) {
                        if (result.lastLocation != null) {
                            callback.onSuccess(result)
                        } else {
                            getLastLocationFromCustomNetwork(updateProviders, callback)
                        }
                    }

                    override fun onFailure(exception: Exception) {
                        getLastLocationFromCustomNetwork(updateProviders, callback)
                    }
                },
            )
        } else {
            getLastLocationFromCustomNetwork(updateProviders, callback)
        }
    }

    @SuppressLint("MissingPermission")
    private fun getLastLocationFromCustomNetwork(
        updateProviders: List<ProviderType>,
        callback: LocationEngineCallback<LocationEngineResult>,
    ) {
        // Last stage: the custom engine's result or failure goes straight to the caller. Without
        // BALAD_NETWORK in the list or without a custom engine, the caller gets a failure.
        if (updateProviders.contains(ProviderType.BALAD_NETWORK) && customNetworkEngine != null) {
            customNetworkEngine.getLastLocation(callback)
        } else {
            callback.onFailure(Exception("No location available"))
        }
    }

    /**
     * Accepts fixes at most 120000 ms (two minutes) old; a timestamp in the future gives a
     * negative age and is rejected. Example: a fix 90000 ms old passes, one 150000 ms old does
     * not.
     */
    private fun isRecent(location: Location): Boolean {
        val age = System.currentTimeMillis() - location.time
        return age in 0..(2 * 60 * 1000L)
    }

    @SuppressLint("MissingPermission")
    private fun requestPendingIntentUpdates(
        request: LocationEngineRequest,
        intent: PendingIntent,
    ) {
        // Registers only the sources in activeProviders at call time; GPS and network are skipped
        // if disabled at that moment and are not retried later.
        for (providerType in activeProviders) {
            when (providerType) {
                ProviderType.GNSS -> {
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            request.interval,
                            request.displacement,
                            intent,
                        )
                    }
                }
                ProviderType.NETWORK -> {
                    if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            request.interval,
                            request.displacement,
                            intent,
                        )
                    }
                }
                ProviderType.FUSED -> {
                    gmsEngine.requestLocationUpdates(request, intent)
                }
                ProviderType.BALAD_NETWORK -> {
                    customNetworkEngine?.requestLocationUpdates(request, intent)
                }
                ProviderType.BALAD_FUSED -> {
                    fusedEngine?.requestLocationUpdates(request, intent)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun dispatchLocationUpdates(
        request: LocationEngineRequest,
        looper: Looper,
    ) {
        // Same selection as the PendingIntent path, but GPS and network report to this object's
        // onLocationChanged and each engine to its own callback, all ending in dispatchLocation.
        for (providerType in activeProviders) {
            when (providerType) {
                ProviderType.GNSS -> {
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            request.interval,
                            request.displacement,
                            this,
                            looper,
                        )
                    }
                }
                ProviderType.NETWORK -> {
                    if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            request.interval,
                            request.displacement,
                            this,
                            looper,
                        )
                    }
                }
                ProviderType.FUSED -> {
                    gmsEngine.requestLocationUpdates(request, fusedCallback, looper)
                }
                ProviderType.BALAD_NETWORK -> {
                    customNetworkEngine?.requestLocationUpdates(request, customNetworkCallback, looper)
                }
                ProviderType.BALAD_FUSED -> {
                    fusedEngine?.requestLocationUpdates(request, customFusedCallback, looper)
                }
            }
        }
    }

    private fun restartProviders(
        request: LocationEngineRequest,
        looper: Looper?,
    ) {
        // Tears down every callback registration first so the previous request's registrations do
        // not remain alongside the new ones; a null looper falls back to the main looper.
        removeAllUpdates()
        dispatchLocationUpdates(request, looper ?: Looper.getMainLooper())
    }

    private fun removeAllUpdates() {
        locationManager.removeUpdates(this)
        if (gmsEngineLazy.isInitialized()) {
            gmsEngine.removeLocationUpdates(fusedCallback)
        }
        customNetworkEngine?.removeLocationUpdates(customNetworkCallback)
        fusedEngine?.removeLocationUpdates(customFusedCallback)
    }

    private fun removePendingIntentUpdates(intent: PendingIntent) {
        locationManager.removeUpdates(intent)
        if (gmsEngineLazy.isInitialized()) {
            gmsEngine.removeLocationUpdates(intent)
        }
        customNetworkEngine?.removeLocationUpdates(intent)
        fusedEngine?.removeLocationUpdates(intent)
    }

    /**
     * Forwards observations from the BALAD_NETWORK and ANDROID_NETWORK sources to
     * dispatchLocation, where they still pass the updateProviders filter; DENSE observations are
     * dropped.
     */
    private fun onBaladSourceObservation(observation: SourceObservation) {
        when (observation.source) {
            ObservationSource.BALAD_NETWORK -> dispatchLocation(observation.location)
            ObservationSource.ANDROID_NETWORK -> Unit
            ObservationSource.DENSE -> Unit
        }
        if (observation.source == ObservationSource.ANDROID_NETWORK) {
            dispatchLocation(observation.location)
        }
    }

    private fun createGmsEngine(): LocationEngine =
        GmsLocationEngineFactory.getBestLocationEngine(context.applicationContext)

    /**
     * Orders by fix time so maxWithOrNull picks the newest; null arguments throw, and the
     * candidate list never contains null.
     */
    private class TimeComparator : Comparator<Location> {
        override fun compare(p0: Location?, p1: Location?): Int = (p0!!.time).compareTo(p1!!.time)
    }

    /**
     * Falls back to accuracy only when the wrapped comparator reports a tie; negating the radius
     * makes a smaller radius compare as greater.
     */
    private class AccuracyTieBreakComparator(
        private val comparator: Comparator<Location>,
    ) : Comparator<Location> {
        override fun compare(
            p0: Location?,
            p1: Location?,
        ): Int {
            val primary = comparator.compare(p0, p1)
            if (primary != 0) return primary
            val d0 = -p0!!.accuracy
            val d1 = -p1!!.accuracy
            return d0.compareTo(d1)
        }
    }

    companion object
}
