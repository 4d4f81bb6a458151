/*
 * Merges fixes from a dense location engine, an optional network location engine and Android's
 * NETWORK_PROVIDER into one stream of Mapbox results whose provider is the fused name. Each
 * incoming fix goes to onDenseLocation, onNetworkEngineLocation or onAndroidNetworkLocation. These
 * update the shared caches lastDenseLocation, lastNetworkFix and fusedLocation, and dispatchResult
 * posts a copy to every registered callback. When isGnssTrusted holds and the dense fix is older
 * than the 90 s window, a recent accurate network fix replaces it. Otherwise a network fix must
 * lie far enough from the base fix and is blended toward it by fuse. A generation counter, a
 * handler post and an optional alarm re-check the dense fix once it ages past the window, and
 * every raw source observation is also reported through onFusedLocation.
 */
package app.location.freshness

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.core.location.LocationListenerCompat
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import app.location.freshness.SourceObservation.ObservationSource
import app.location2.LocationProvider
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Acts as a Mapbox LocationEngine for map callbacks, as a LocationProvider exposing the last
 * network-engine fix, and as an Android listener for NETWORK_PROVIDER updates. dispatchToMain
 * posts on the main looper by default and can be injected.
 */
class FusedLocationEngine(
    context: Context,
    private val denseEngine: LocationEngine,
    private val networkEngine: LocationEngine?,
    private val isGnssTrusted: () -> Boolean,
    private val onFusedLocation: ((SourceObservation) -> Unit)? = null,
    private val useAndroidNetwork: Boolean = true,
    private val dispatchToMain: (Runnable) -> Unit = { runnable ->
        Handler(Looper.getMainLooper()).post(runnable)
    }
) : LocationEngine, LocationProvider, LocationListenerCompat {

    // Carries only the freshness timeouts, because cancelFreshness removes every pending callback
    // and message on this handler.
    private val handler = Handler(Looper.getMainLooper())
    private val appContext = context.applicationContext
    private val locationManager =
        appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // A set, so registering the same callback twice keeps one entry; copy-on-write lets
    // dispatchResult iterate a snapshot while callbacks are added or removed.
    private val callbacks = CopyOnWriteArraySet<LocationEngineCallback<LocationEngineResult>>()

    // The value last dispatched to callbacks; getLastLocation hands it back directly while
    // needsFallback is false.
    @Volatile
    private var fusedLocation: Location? = null

    // Copy of the latest network-engine fix; the location property exposes it.
    @Volatile
    private var lastNetworkFix: Location? = null

    // Copy of the latest dense fix; its elapsedRealtimeNanos drives every freshness check.
    @Volatile
    private var lastDenseLocation: Location? = null
    // Incremented by each cancelFreshness; a queued onTimeout carrying an older value returns
    // without acting.
    private var generation = 0L
    // The elapsedRealtime at which the dense fix crosses the window. Starting at MAX_VALUE means a
    // timeout that fires before any schedule only re-arms.
    private var freshnessDeadline = Long.MAX_VALUE
    private var request: LocationEngineRequest? = null
    // Starts at 0, so the first fuse measures its time step from boot and its speed cap is
    // effectively unbounded.
    @Volatile
    private var lastFusionMillis = 0L
    // The elapsedRealtime of the last network-engine refresh, used to throttle
    // requestNetworkRefresh.
    @Volatile
    private var lastRequestMillis = 0L
    // The generation captured by the latest scheduleTimeout, kept for the alarm path because the
    // alarm callback receives no argument.
    private var scheduledGeneration = 0L

    // Is null below API 24 or without an AlarmManager; in that case only the handler post drives
    // timeouts.
    private val freshnessTimer: FreshnessTimer? = createFreshnessTimer()

    // Runs during construction and depends on appContext and handler, which are declared and
    // therefore initialized earlier.
    private fun createFreshnessTimer(): FreshnessTimer? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null
        }
        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            ?: return null
        return AlarmFreshnessTimer(alarmManager, handler, ::onFreshnessAlarmFired)
    }

    // Forwards the request unchanged to the dense engine. The network engine and the Android
    // provider get the interval floored at 15 s, so a 1 000 ms request becomes 15 000 ms for them.
    // Every call re-registers with all sources.
    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        callback: LocationEngineCallback<LocationEngineResult>,
        looper: Looper?
    ) {
        callbacks.add(callback)
        this.request = request
        denseEngine.requestLocationUpdates(request, denseCallback, looper)
        networkEngine?.requestLocationUpdates(
            LocationEngineRequest.Builder(max(request.interval, NETWORK_MIN_REQUEST_MILLIS))
                .build(),
            networkCallback,
            looper
        )
        // The provider state is checked only here; a provider enabled later is not picked up until
        // the next request.
        if (useAndroidNetwork && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                max(request.interval, NETWORK_MIN_REQUEST_MILLIS),
                request.displacement,
                this,
                looper ?: Looper.getMainLooper()
            )
        }
        // Is true after the first registration, and also when the only registered callback is
        // added again.
        if (callbacks.size == 1) {
            onFirstListener()
        }
    }

    // The intent variant reaches only the two engines: no Android listener, no callback entry and
    // no fusion apply. A null intent does nothing.
    override fun requestLocationUpdates(request: LocationEngineRequest, intent: PendingIntent?) {
        if (intent != null) {
            this.request = request
            denseEngine.requestLocationUpdates(request, intent)
            networkEngine?.requestLocationUpdates(
                LocationEngineRequest.Builder(max(request.interval, NETWORK_MIN_REQUEST_MILLIS))
                    .build(),
                intent
            )
        }
    }

    // Removing the last callback stops all sources and pending timeouts. stopProviders also runs
    // when an unknown callback is removed while the set is already empty.
    override fun removeLocationUpdates(callback: LocationEngineCallback<LocationEngineResult>) {
        callbacks.remove(callback)
        if (callbacks.isEmpty()) {
            stopProviders()
        }
    }

    // Only the engines' intent registrations are removed; internal callbacks stay active.
    override fun removeLocationUpdates(intent: PendingIntent?) {
        if (intent != null) {
            denseEngine.removeLocationUpdates(intent)
            networkEngine?.removeLocationUpdates(intent)
        }
    }

    // Returns a copy of the network-engine fix, not the fused value.
    override val location: Location?
        get() = lastNetworkFix?.let(::Location)

    // Serves the cached fused fix unless GNSS is trusted and the dense fix has aged past the
    // window. Otherwise a trusted setup asks the dense engine first, and an untrusted one goes
    // straight to the network sources.
    override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
        if (fusedLocation != null && !needsFallback()) {
            callback.onSuccess(LocationEngineResult.create(copyWithFusedProvider(fusedLocation!!)))
            return
        }
        if (isGnssTrusted()) {
            fetchDenseThenFallback(callback)
        } else {
            requestAnyLocation(callback)
        }
    }

    // A dense failure matters only when GNSS is not trusted; a cached network fix is then pushed
    // to the listeners.
    private val denseCallback = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult) {
            result.lastLocation?.let(::onDenseLocation)
        }

        override fun onFailure(exception: Exception) {
            if (!isGnssTrusted()) {
                deliverCachedFallback()
            }
        }
    }

    // requestNetworkRefresh also reads through this callback, so a one-shot refresh flows into
    // onNetworkEngineLocation.
    private val networkCallback = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult) {
            result.lastLocation?.let(::onNetworkEngineLocation)
        }

        override fun onFailure(exception: Exception) {
            if (!isGnssTrusted()) {
                storeAndroidNetworkFix()
            }
        }
    }

    // Fixes from any provider other than NETWORK_PROVIDER are ignored.
    override fun onLocationChanged(location: Location) {
        if (location.provider == LocationManager.NETWORK_PROVIDER) {
            onAndroidNetworkLocation(location)
        }
    }

    // Only matters when GNSS is trusted and a dense fix exists. A dense fix still inside the
    // window gets a timeout for when it expires. An aged one is replaced by a network fix if
    // possible, and otherwise the network engine is asked.
    private fun onFirstListener() {
        if (!isGnssTrusted()) {
            return
        }
        val dense = lastDenseLocation ?: return
        if (!isFresh(dense)) {
            scheduleTimeout()
            return
        }
        if (!deliverBestAvailable()) {
            scheduleRefresh()
        }
    }

    // A null dense result falls back to the cached dense fix. An aged result is recorded without
    // publishing, and the answer comes from network sources. A result still inside the window goes
    // through onDenseLocation, and the caller gets the fused value or the dense fix itself.
    private fun fetchDenseThenFallback(
        callback: LocationEngineCallback<LocationEngineResult>
    ) {
        denseEngine.getLastLocation(object : LocationEngineCallback<LocationEngineResult> {
            override fun onSuccess(result: LocationEngineResult) {
                val dense = result.lastLocation
                if (dense == null) {
                    deliverLastKnown(callback)
                    return
                }
                if (isFresh(dense)) {
                    recordDenseLocation(dense)
                    deliverCachedOrNetwork(callback, dense)
                } else {
                    onDenseLocation(dense)
                    val fused = fusedLocation ?: dense
                    callback.onSuccess(LocationEngineResult.create(copyWithFusedProvider(fused)))
                }
            }

            override fun onFailure(exception: Exception) {
                deliverLastKnown(callback)
            }
        })
    }

    // The cached dense fix is used as the fallback base only when it has aged past the window;
    // otherwise any network source is tried.
    private fun deliverLastKnown(callback: LocationEngineCallback<LocationEngineResult>) {
        val dense = lastDenseLocation
        if (dense != null && isFresh(dense)) {
            deliverCachedOrNetwork(callback, dense)
        } else {
            requestAnyLocation(callback)
        }
    }

    // Cached network fixes come first and are also dispatched to the listeners. Next a one-shot
    // network-engine read is used if its accuracy is at most 500 m and its age at most 2 min.
    // Anything else ends in deliverFallback with the dense fix.
    private fun deliverCachedOrNetwork(
        callback: LocationEngineCallback<LocationEngineResult>,
        dense: Location
    ) {
        if (deliverBestAvailable()) {
            // deliverBestAvailable sets fusedLocation before it returns true, so requireNotNull
            // holds here.
            callback.onSuccess(toResult(requireNotNull(fusedLocation)))
            return
        }
        val net = networkEngine ?: run {
            deliverFallback(callback, dense)
            return
        }
        net.getLastLocation(object : LocationEngineCallback<LocationEngineResult> {
            override fun onSuccess(result: LocationEngineResult) {
                val network = result.lastLocation
                if (network != null && isAccurateAndRecent(network)) {
                    onNetworkEngineLocation(network)
                    // onNetworkEngineLocation may leave fusedLocation unset, for example when the
                    // fix fails isBetterFix, so the raw network fix is the answer then.
                    callback.onSuccess(toResult(fusedLocation ?: network))
                } else {
                    deliverFallback(callback, dense)
                }
            }

            override fun onFailure(exception: Exception) {
                deliverFallback(callback, dense)
            }
        })
    }

    // Order of answers: the cached fused fix, then a recent accurate Android last-known fix, then
    // the given dense fix after publishLocation.
    private fun deliverFallback(
        callback: LocationEngineCallback<LocationEngineResult>,
        dense: Location
    ) {
        // isFresh(null) is false, so with no cached dense fix this branch is taken and any cached
        // fused value is returned first.
        if (!isFresh(lastDenseLocation)) {
            fusedLocation?.let {
                callback.onSuccess(toResult(it))
                return
            }
        }
        if (useAndroidNetwork) {
            val network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                ?.takeIf(::isAccurateAndRecent)
            if (network != null) {
                notifyListener(ObservationSource.ANDROID_NETWORK, network)
                fusedLocation = Location(network)
                dispatchResult(network)
                callback.onSuccess(toResult(network))
                return
            }
        }
        publishLocation(dense)
        callback.onSuccess(LocationEngineResult.create(copyWithFusedProvider(fusedLocation ?: dense)))
    }

    // Pushes to the listeners only. A recent accurate network-engine fix is preferred; otherwise
    // the Android last-known fix is used regardless of age or accuracy.
    private fun deliverCachedFallback() {
        val cached = lastNetworkFix?.takeIf(::isAccurateAndRecent)
        if (cached != null) {
            fusedLocation = Location(cached)
            dispatchResult(cached)
            return
        }
        storeAndroidNetworkFix()
    }

    // Unlike deliverBestAvailable, no accuracy or age filter applies; without a last-known fix
    // nothing happens.
    private fun storeAndroidNetworkFix() {
        val android = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            ?: return
        notifyListener(ObservationSource.ANDROID_NETWORK, android)
        fusedLocation = Location(android)
        dispatchResult(android)
    }

    // Falls through the cached network-engine fix (filtered), a one-shot network-engine read
    // (unfiltered), and the Android last-known fix (unfiltered), then reports failure.
    private fun requestAnyLocation(callback: LocationEngineCallback<LocationEngineResult>) {
        val cached = lastNetworkFix?.takeIf(::isAccurateAndRecent)
        if (cached != null) {
            notifyListener(ObservationSource.BALAD_NETWORK, cached)
            callback.onSuccess(LocationEngineResult.create(copyWithFusedProvider(cached)))
            return
        }
        val net = networkEngine
        if (net != null) {
            net.getLastLocation(object : LocationEngineCallback<LocationEngineResult> {
                override fun onSuccess(result: LocationEngineResult) {
                    val network = result.lastLocation
                    if (network != null) {
                        onNetworkEngineLocation(network)
                        callback.onSuccess(
                            LocationEngineResult.create(
                                copyWithFusedProvider(fusedLocation ?: network)
                            )
                        )
                    } else {
                        deliverAndroidLastKnown(callback)
                    }
                }

                override fun onFailure(exception: Exception) {
                    deliverAndroidLastKnown(callback)
                }
            })
            return
        }
        deliverAndroidLastKnown(callback)
    }

    private fun deliverAndroidLastKnown(callback: LocationEngineCallback<LocationEngineResult>) {
        val android = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        if (android != null) {
            notifyListener(ObservationSource.ANDROID_NETWORK, android)
            callback.onSuccess(LocationEngineResult.create(copyWithFusedProvider(android)))
        } else {
            callback.onFailure(Exception("No location available"))
        }
    }

    // If the handler post already fired and called cancelFreshness, generation has moved on and
    // this call does nothing.
    private fun onFreshnessAlarmFired() {
        onTimeout(scheduledGeneration)
    }

    // Always stores a copy. When GNSS is not trusted, it clears the timeout and asks the network
    // engine without publishing. An aged fix is replaced by a network fix, or is published and
    // followed by a refresh. A fix inside the window is published and given a timeout for its
    // expiry.
    private fun onDenseLocation(location: Location) {
        notifyListener(ObservationSource.DENSE, location)
        lastDenseLocation = Location(location)
        if (!isGnssTrusted()) {
            cancelFreshness()
            scheduleRefresh()
            return
        }
        if (isFresh(lastDenseLocation)) {
            cancelFreshness()
            if (!deliverBestAvailable()) {
                publishLocation(location)
                scheduleRefresh()
            }
        } else {
            publishLocation(location)
            scheduleTimeout()
        }
    }

    // A callback from a cancelled schedule is dropped. One that arrives before the deadline
    // re-arms for the remaining time. At the deadline a trusted, aged dense fix is replaced from
    // the network sources or triggers a refresh.
    private fun onTimeout(expectedGeneration: Long) {
        if (expectedGeneration != generation) {
            return
        }
        if (SystemClock.elapsedRealtime() < freshnessDeadline) {
            scheduleTimeout()
            return
        }
        cancelFreshness()
        if (isGnssTrusted() && isFresh(lastDenseLocation)) {
            if (!deliverBestAvailable()) {
                scheduleRefresh()
            }
        }
    }

    // True when GNSS is trusted and the cached dense fix has aged past the window, so the cached
    // fused value must not be returned as it is.
    private fun needsFallback(): Boolean {
        return isGnssTrusted() && isFresh(lastDenseLocation)
    }

    // Returns true only after dispatching a replacement. The network-engine cache is tried before
    // the Android last-known fix, and both must pass isAccurateAndRecent. Only the Android path
    // notifies the listener here, because network-engine fixes were reported when they arrived.
    private fun deliverBestAvailable(): Boolean {
        val cached = lastNetworkFix?.takeIf(::isAccurateAndRecent)
        if (cached != null) {
            fusedLocation = Location(cached)
            dispatchResult(cached)
            return true
        }
        if (!useAndroidNetwork) {
            return false
        }
        val android = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            ?.takeIf(::isAccurateAndRecent)
        if (android != null) {
            notifyListener(ObservationSource.ANDROID_NETWORK, android)
            fusedLocation = Location(android)
            dispatchResult(android)
            return true
        }
        return false
    }

    // Delegates to the throttled network-engine request.
    private fun scheduleRefresh() {
        requestNetworkRefresh()
    }

    // The delay makes the timeout fire just after the dense fix crosses the window. For example,
    // age 30 000 ms gives 90 001 − 30 000 = 60 001 ms, and any age above 90 000 gives 0. A fix
    // with no valid age schedules nothing.
    private fun scheduleTimeout() {
        val dense = lastDenseLocation ?: return
        val age = freshnessAgeMillis(dense) ?: return
        val timeoutMillis = max(FRESHNESS_WINDOW_MILLIS + 1L - age, 0L)
        cancelFreshness()
        // Captured after cancelFreshness has incremented generation, so this timeout stays valid
        // until the next cancel.
        scheduledGeneration = generation
        val generationAtSchedule = scheduledGeneration
        freshnessDeadline = SystemClock.elapsedRealtime() + timeoutMillis
        handler.postDelayed({ onTimeout(generationAtSchedule) }, timeoutMillis)
        freshnessTimer?.schedule(freshnessDeadline)
    }

    // Stores the dense fix and clears timeouts without publishing or re-arming, unlike
    // onDenseLocation.
    private fun recordDenseLocation(location: Location) {
        notifyListener(ObservationSource.DENSE, location)
        lastDenseLocation = Location(location)
        cancelFreshness()
    }

    // The increment invalidates any onTimeout already queued, including one delivered through the
    // alarm.
    private fun cancelFreshness() {
        generation++
        handler.removeCallbacksAndMessages(null)
        freshnessTimer?.cancel()
    }

    // Runs at most once per 15 s of elapsedRealtime: calls at 100 000 and 110 000 ms send only the
    // first. The result comes back through networkCallback.
    private fun requestNetworkRefresh() {
        val net = networkEngine ?: return
        val now = SystemClock.elapsedRealtime()
        if (now - lastRequestMillis < NETWORK_MIN_REQUEST_MILLIS) {
            return
        }
        lastRequestMillis = now
        net.getLastLocation(networkCallback)
    }

    // The dense copy moves toward the network fix only when isBetterFix accepts it. If the fused
    // point is still 200 m or more from that fix, a refresh is requested. The output becomes
    // fusedLocation and is dispatched.
    private fun publishLocation(dense: Location) {
        val base = Location(dense)
        val network = lastNetworkFix
        val output = if (network != null && isBetterFix(base, network)) {
            fuse(base, network).also { fused ->
                scheduleRefreshIfMoved(fused, network)
            }
        } else {
            base
        }
        fusedLocation = output
        dispatchResult(output)
    }

    // A blank provider is filled in on the incoming object itself. With GNSS trusted and an aged
    // dense fix, the network fix replaces it only if accurate and recent. Without trust it is
    // taken as it is. Otherwise it pulls the current fused or dense base via fuse, and with no
    // base it is only cached.
    private fun onNetworkEngineLocation(location: Location) {
        val network = if (location.provider.isNullOrBlank()) {
            location.apply {
                provider = NETWORK_ENGINE_PROVIDER
            }
        } else {
            location
        }
        notifyListener(ObservationSource.BALAD_NETWORK, network)
        lastNetworkFix = Location(network)
        if (isGnssTrusted() && isFresh(lastDenseLocation)) {
            if (isAccurateAndRecent(network)) {
                fusedLocation = Location(network)
                dispatchResult(network)
            }
            return
        }
        if (!isGnssTrusted()) {
            fusedLocation = Location(network)
            dispatchResult(network)
            return
        }
        val base = fusedLocation ?: lastDenseLocation ?: return
        if (isBetterFix(base, network)) {
            val fused = fuse(Location(base), network)
            fusedLocation = fused
            dispatchResult(fused)
        }
    }

    // Ranks below the network engine: while a recent accurate network-engine fix is cached, this
    // fix is only reported to the listener. Fusion toward it needs a 50 m gap and runs at half
    // scale.
    private fun onAndroidNetworkLocation(location: Location) {
        notifyListener(ObservationSource.ANDROID_NETWORK, location)
        if (isGnssTrusted() && isFresh(lastDenseLocation)) {
            val backing = lastNetworkFix
            if (backing != null && isAccurateAndRecent(backing)) {
                return
            }
            if (isAccurateAndRecent(location)) {
                fusedLocation = Location(location)
                dispatchResult(location)
            }
            return
        }
        if (isGnssTrusted()) {
            val backing = lastNetworkFix
            if (backing == null || !isAccurateAndRecent(backing)) {
                val base = fusedLocation ?: lastDenseLocation ?: return
                if (isBetterFix(base, location, ANDROID_NETWORK_ACCURACY_GAP_METERS)) {
                    val fused = fuse(
                        Location(base),
                        location,
                        ANDROID_NETWORK_FUSION_SCALE
                    )
                    fusedLocation = fused
                    dispatchResult(fused)
                }
            }
            return
        }
        val backing = lastNetworkFix
        if (backing == null || !isAccurateAndRecent(backing)) {
            fusedLocation = Location(location)
            dispatchResult(location)
        }
    }

    // For example, network accuracy 40 m with the 25 m gap needs at least 65 m of separation. Then
    // 60 m is rejected, 300 m is accepted and 6 000 m is rejected for exceeding 5 000 m.
    private fun isBetterFix(
        base: Location,
        network: Location,
        accuracyGapMeters: Float = ACCEPTANCE_ACCURACY_GAP_METERS
    ): Boolean {
        if (!isAccurateAndRecent(network)) {
            return false
        }
        val distance = distanceBetween(base, network)
        if (distance < accuracyOrDefault(network) + accuracyGapMeters) {
            return false
        }
        return !(distance > ACCEPTANCE_MAX_DISTANCE_METERS)
    }

    // Asks for a fresh network fix while the fused point is still 200 m or more from the network
    // fix.
    private fun scheduleRefreshIfMoved(fused: Location, network: Location) {
        if (distanceBetween(fused, network) < NETWORK_REFRESH_DISTANCE_METERS) {
            return
        }
        requestNetworkRefresh()
    }

    // Moves base toward network by a step limited by elapsed time, base accuracy and network quality.
    private fun fuse(
        base: Location,
        network: Location,
        confidenceScale: Float = 1f
    ): Location {
        // Separations of 1e-5 m or less return base as it is, and lastFusionMillis stays
        // unchanged.
        val distance = distanceBetween(base, network)
        if (distance <= MIN_FUSION_DISTANCE_METERS) {
            return base
        }
        val now = SystemClock.elapsedRealtime()
        // The 1 ms floor keeps maxStep positive when two fusions share a millisecond.
        val elapsedMillis = max(now - lastFusionMillis, 1L)
        val maxStep = elapsedMillis / 1000f * MAX_NETWORK_SPEED_METERS_PER_SECOND
        // An accurate base moves only a little per fix: a base with 20 m accuracy steps at most
        // 28.4 m.
        val fusionConfidence = minOf(
            maxStep,
            accuracyOrDefault(base) * BASE_ACCURACY_WEIGHT
        )
        val confidence = confidenceWeight(network)
        // Network accuracy 50 m gives 0.5 and 10 m gives about 0.83, clamped to the range 0.1 to
        // 1.
        val sourceQuality = (1f / (1f + accuracyOrDefault(network) / REFERENCE_ACCURACY_METERS))
            .coerceIn(0.1f, 1f)
        // Example: distance 300 m, network accuracy 50 m, age 0, scale 1 gives 0.15 +
        // (300/400)·0.55·0.5·1 = 0.356. The Android path halves the whole ratio.
        val ratio = (
            BASE_FUSION_RATIO +
                (distance / (FUSION_OUTLIER_SCALE_METERS + distance)).coerceIn(0.05f, 1f) *
                FUSION_CONFIDENCE_LIMIT * sourceQuality * confidence
            ) * confidenceScale
        // Continuing the example with base accuracy 20 m and 10 s elapsed: min(106.9, 28.4, 500)
        // gives a 28.4 m step.
        val maxAllowed = distance * ratio
        val stepDistance = min(
            maxAllowed,
            min(fusionConfidence, maxStep)
        )
        // A base reporting accuracy 0 makes fusionConfidence 0, so base is returned without
        // moving.
        if (stepDistance <= 0f) {
            return base
        }
        val fused = interpolate(base, network, stepDistance)
        // The result is never more accurate than base. In the example this is max(20, 50·(1 −
        // 0.356)) = 32.2 m.
        fused.accuracy = max(
            accuracyOrDefault(base),
            accuracyOrDefault(network) * (1f - ratio)
        )
        // Both clocks are set to now, so the result counts as new for isAccurateAndRecent and
        // freshnessAgeMillis.
        fused.time = System.currentTimeMillis()
        fused.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        if (base.hasBearing()) {
            fused.bearing = base.bearing
        }
        if (base.hasSpeed()) {
            fused.speed = base.speed
        }
        // Updated only when a step is actually taken.
        lastFusionMillis = now
        return fused
    }

    // Passes a copy, so a listener that mutates it cannot touch the caches.
    private fun notifyListener(source: ObservationSource, location: Location) {
        onFusedLocation?.invoke(SourceObservation(source, Location(location)))
    }

    // One result object is built and shared, then posted separately to each callback registered at
    // this moment.
    private fun dispatchResult(location: Location) {
        val result = toResult(location)
        callbacks.forEach { callback ->
            dispatchToMain(Runnable {
                deliverResult(callback, result)
            })
        }
    }

    private fun deliverResult(
        callback: LocationEngineCallback<LocationEngineResult>,
        result: LocationEngineResult
    ) {
        callback.onSuccess(result)
    }

    private fun toResult(location: Location): LocationEngineResult =
        LocationEngineResult.create(copyWithFusedProvider(location))

    // Copies first, so the caller's Location keeps its own provider.
    private fun copyWithFusedProvider(location: Location): Location {
        return Location(location).apply {
            provider = FUSED_PROVIDER
        }
    }

    // Age is measured on the elapsedRealtime clock. For example, now 200 000 ms with a fix at 150
    // 000 000 000 ns gives 50 000 ms. A missing timestamp or one in the future gives null.
    private fun freshnessAgeMillis(
        location: Location,
        nowMillis: Long = SystemClock.elapsedRealtime()
    ): Long? {
        if (location.elapsedRealtimeNanos <= 0L) {
            return null
        }
        val ageMillis = nowMillis - TimeUnit.NANOSECONDS.toMillis(location.elapsedRealtimeNanos)
        return if (ageMillis >= 0L) ageMillis else null
    }

    // True when the location is older than the freshness window.
    private fun isFresh(location: Location?): Boolean {
        // A null location or unknown age yields false. Age 90 000 ms is false and 90 001 ms is
        // true, matching the +1 in scheduleTimeout.
        val age = location?.let { freshnessAgeMillis(it) } ?: return false
        return age > FRESHNESS_WINDOW_MILLIS
    }

    // Requires an accuracy above 0 and at most 500 m, and a wall-clock age between 0 and 120 000
    // ms; a timestamp in the future fails.
    private fun isAccurateAndRecent(location: Location): Boolean {
        val accurate = location.hasAccuracy() &&
            !(location.accuracy <= 0f) &&
            !(location.accuracy > ACCEPTANCE_MAX_ACCURACY_METERS)
        val age = System.currentTimeMillis() - location.time
        return accurate && age in 0..ACCEPTANCE_MAX_AGE_MILLIS
    }

    // A fix without accuracy counts as 50 m.
    private fun accuracyOrDefault(location: Location): Float {
        return if (location.hasAccuracy()) location.accuracy else DEFAULT_ACCURACY_METERS
    }

    // Falls linearly from 1 at age 0 to 0 at 2 min, floored at 0.2. For example, 60 s gives 0.5
    // and 100 s gives 0.2.
    private fun confidenceWeight(location: Location): Float {
        val age = max(System.currentTimeMillis() - location.time, 0L)
        val recency = 1f - age.toFloat() / ACCEPTANCE_MAX_AGE_MILLIS.toFloat()
        return recency.coerceIn(MIN_CONFIDENCE_WEIGHT, 1f)
    }

    // Removes only the internal callbacks and the Android listener; PendingIntent registrations on
    // the engines remain.
    private fun stopProviders() {
        cancelFreshness()
        denseEngine.removeLocationUpdates(denseCallback)
        networkEngine?.removeLocationUpdates(networkCallback)
        locationManager.removeUpdates(this)
    }

    companion object {
        private const val NETWORK_ENGINE_PROVIDER = "balad_network"

        private const val FUSED_PROVIDER = "balad_fused"

        private const val FUSION_CONFIDENCE_LIMIT = 0.55f

        private const val NETWORK_REFRESH_DISTANCE_METERS = 200f

        private const val MIN_FUSION_DISTANCE_METERS = 1e-5f

        private const val MAX_NETWORK_SPEED_METERS_PER_SECOND = 50f

        private const val BASE_ACCURACY_WEIGHT = 1.42f

        private const val ACCEPTANCE_ACCURACY_GAP_METERS = 25f

        private const val ANDROID_NETWORK_ACCURACY_GAP_METERS = 50f

        private const val ANDROID_NETWORK_FUSION_SCALE = 0.5f

        private const val BASE_FUSION_RATIO = 0.15f

        private const val ACCEPTANCE_MAX_DISTANCE_METERS = 5000f

        private const val FRESHNESS_WINDOW_MILLIS = 90_000L

        private const val MIN_CONFIDENCE_WEIGHT = 0.2f

        private const val REFERENCE_ACCURACY_METERS = 50f

        private const val FUSION_OUTLIER_SCALE_METERS = 100f

        private const val DEFAULT_ACCURACY_METERS = 50f

        private const val ACCEPTANCE_MAX_ACCURACY_METERS = 500f

        private const val ACCEPTANCE_MAX_AGE_MILLIS = 2L * 60L * 1000L

        /**
         * Serves both as the floor on network request intervals and as the refresh throttle.
         */
        private const val NETWORK_MIN_REQUEST_MILLIS = 15_000L

        /**
         * Uses Android's distance on the WGS84 ellipsoid, in meters.
         */
        private fun distanceBetween(first: Location, second: Location): Float {
            val results = FloatArray(1)
            Location.distanceBetween(
                first.latitude,
                first.longitude,
                second.latitude,
                second.longitude,
                results
            )
            return results[0]
        }

        // Great-circle interpolation from base toward network by step meters.
        private fun interpolate(
            base: Location,
            network: Location,
            step: Float
        ): Location {
            // A step that covers the whole separation returns the network coordinates under base's
            // provider.
            val distance = distanceBetween(base, network)
            if (distance <= 0f || step >= distance) {
                return Location(network).apply {
                    provider = base.provider
                }
            }
            val fraction = step / distance
            val lat1 = Math.toRadians(base.latitude)
            val lon1 = Math.toRadians(base.longitude)
            val lat2 = Math.toRadians(network.latitude)
            val lon2 = Math.toRadians(network.longitude)
            // The haversine central angle; min(1.0) keeps rounding from pushing the asin argument
            // above 1.
            val angularDistance = 2.0 * asin(
                min(
                    1.0,
                    sqrt(
                        sin((lat2 - lat1) / 2.0) * sin((lat2 - lat1) / 2.0) +
                            cos(lat1) * cos(lat2) * sin((lon2 - lon1) / 2.0) * sin((lon2 - lon1) / 2.0)
                    )
                )
            )
            // Haversine can give 0 while the ellipsoid distance is positive; returning base avoids
            // dividing by sin(0).
            if (angularDistance == 0.0) {
                return Location(base)
            }
            // Spherical linear interpolation of the two unit vectors, so fraction 0.1 moves a
            // tenth of the arc before converting back to latitude and longitude.
            val first = sin((1f - fraction) * angularDistance) / sin(angularDistance)
            val second = sin(fraction * angularDistance) / sin(angularDistance)
            val x = first * cos(lat1) * cos(lon1) + second * cos(lat2) * cos(lon2)
            val y = first * cos(lat1) * sin(lon1) + second * cos(lat2) * sin(lon2)
            val z = first * sin(lat1) + second * sin(lat2)
            val latitude = Math.toDegrees(atan2(z, sqrt(x * x + y * y)))
            val longitude = Math.toDegrees(atan2(y, x))
            // Only the coordinates change; every other field, altitude included, comes from base.
            return Location(base).apply {
                this.latitude = latitude
                this.longitude = longitude
            }
        }
    }
}
