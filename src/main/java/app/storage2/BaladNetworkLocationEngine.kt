/*
 * Turns cell and Wi-Fi scans into Android Location fixes through a network geolocation service,
 * behind the map library's LocationEngine interface. Every one-shot or polling request goes
 * through fetchShared, which lets concurrent callers join a single in-flight SharedFetch guarded
 * by lock. executeFetch scans, geolocates, caches the fix with its fingerprint and TTL, then hands
 * the result to that fetch's waiters on the main thread. Polling runs while any callback or
 * PendingIntent is registered; each finished poll broadcasts to all registrants and schedules the
 * next one, and removing the last registrant cancels the loop and any fetch no one-shot caller
 * still needs.
 */
package app.storage2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import ir.obredex.location.network.BaladGeolocateDataSource
import ir.obredex.location.network.model.NetworkGeolocateResponse
import ir.obredex.location.network.model.NetworkLocationContext
import ir.obredex.location.network.model.identityFingerprint
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.max
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class BaladNetworkLocationEngine(
    context: Context,
    private val geolocateDataSource: BaladGeolocateDataSource,
    private val collector: CellWifiScanner,
    ioDispatcher: CoroutineDispatcher,
    private val gnssJammingDetected: () -> Boolean,
) : LocationEngine {

    /**
     * ONE_SHOT waiters come from getLastLocation and receive only their own result; a POLL waiter
     * is the polling loop's callback, which broadcasts to every registrant and schedules the next
     * poll.
     */
    private enum class FetchKind {
        ONE_SHOT,
        POLL,
    }

    private data class QueuedFetchCallback(
        val kind: FetchKind,
        val callback: LocationEngineCallback<LocationEngineResult>,
    )

    /**
     * One in-flight fetch plus everyone waiting on it; its waiters and job are only read or
     * changed while holding the engine's lock.
     */
    private class SharedFetch {
        val waiters: MutableList<QueuedFetchCallback> = mutableListOf()

        var job: Job? = null

        // At most one POLL waiter is kept per shared fetch.
        fun enqueue(
            kind: FetchKind,
            callback: LocationEngineCallback<LocationEngineResult>,
        ) {
            // If startPolling runs again while a poll is already joined, this drops the second
            // poll callback, so a single fetch never starts two parallel schedulePoll chains.
            if (kind == FetchKind.POLL &&
                waiters.any { it.kind == FetchKind.POLL }
            ) {
                return
            }

            waiters += QueuedFetchCallback(kind, callback)
        }
    }

    private val applicationContext = context.applicationContext
    /**
     * SupervisorJob keeps a failing child from cancelling the scope, so later fetches can still
     * launch on it.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)
    /**
     * Copy-on-write sets let the main-thread broadcast in notifySuccess iterate while registrants
     * are added or removed, including the removal inside that loop.
     */
    private val callbacks = CopyOnWriteArraySet<LocationEngineCallback<LocationEngineResult>>()
    private val pendingIntents = CopyOnWriteArraySet<PendingIntent>()
    /**
     * Guards sharedFetch and the waiters and job of whichever SharedFetch it points to.
     */
    private val lock = Any()
    /**
     * Cached results, fetch results and poll scheduling are all posted to the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Non-null from the moment a fetch is registered until takeWaiters or stopPollingIfIdle
     * detaches it; callers arriving in that window join it instead of starting another fetch.
     */
    private var sharedFetch: SharedFetch? = null

    @Volatile
    private var lastLocation: Location? = null

    /**
     * Expiry time on the SystemClock.elapsedRealtime clock, in milliseconds.
     */
    @Volatile
    private var lastLocationExpiresAt: Long = 0L

    /**
     * Fingerprint of the scan that produced lastLocation; a later scan with the same fingerprint
     * reuses the cache instead of calling the service.
     */
    @Volatile
    private var lastFingerprint: String? = null

    /**
     * The most recent request replaces any earlier one; schedulePoll reads only its interval.
     */
    private var pendingRequest: LocationEngineRequest? = null
    /**
     * Set only once the first poll completes, so repeated requestLocationUpdates calls before then
     * each reach startPolling; the single-POLL rule in SharedFetch.enqueue absorbs the duplicates.
     */
    private var scheduledPoll: Runnable? = null

    /**
     * An unexpired cached fix is delivered at once on the caller's thread; otherwise the callback
     * joins or starts a fetch and is answered later on the main thread.
     */
    override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
        val cached = getCachedLocation()
        if (cached != null) {
            callback.onSuccess(LocationEngineResult.create(cached))
            return
        }

        fetchShared(FetchKind.ONE_SHOT, callback)
    }

    /**
     * Polling stops only when neither callbacks nor pending intents remain.
     */
    override fun removeLocationUpdates(callback: LocationEngineCallback<LocationEngineResult>) {
        callbacks.remove(callback)
        stopPollingIfIdle()
    }

    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        callback: LocationEngineCallback<LocationEngineResult>,
        looper: Looper?,
    ) {
        callbacks += callback
        pendingRequest = request
        if (scheduledPoll == null) {
            startPolling()
        }
    }

    override fun removeLocationUpdates(pendingIntent: PendingIntent?) {
        if (pendingIntent == null) {
            return
        }

        pendingIntents.remove(pendingIntent)
        stopPollingIfIdle()
    }

    /**
     * A null pendingIntent is ignored entirely, including its request.
     */
    override fun requestLocationUpdates(request: LocationEngineRequest, pendingIntent: PendingIntent?) {
        if (pendingIntent != null) {
            pendingIntents += pendingIntent
            pendingRequest = request
            if (scheduledPoll == null) {
                startPolling()
            }
        }
    }

    /**
     * Returns when nothing is registered, which is how the poll loop ends after the last
     * registrant leaves.
     */
    private fun startPolling() {
        if (!hasCallbacks()) {
            return
        }

        fetchShared(
            kind = FetchKind.POLL,
            callback = object : LocationEngineCallback<LocationEngineResult> {
                override fun onSuccess(result: LocationEngineResult) {
                    forwardResult(result)
                    schedulePoll()
                }

                override fun onFailure(exception: Exception) {
                    forwardFailure(exception)
                    schedulePoll()
                }
            }
        )
    }

    /**
     * The delay is at least 15 seconds: an interval of 5000 gives 15000, 60000 gives 60000, and no
     * request at all gives 15000.
     */
    private fun schedulePoll() {
        if (!hasCallbacks()) {
            return
        }

        val delay = max(
            (pendingRequest?.interval ?: 15_000L),
            15_000L
        )
        val runnable = Runnable { startPolling() }
        scheduledPoll = runnable
        mainHandler.postDelayed(runnable, delay)
    }

    /**
     * Poll waiters are removed under the lock; the job is cancelled only when no one-shot waiter
     * is left, so getLastLocation callers still get their answer. Cancelling happens outside the
     * lock.
     */
    private fun stopPollingIfIdle() {
        if (hasCallbacks()) {
            return
        }

        scheduledPoll?.let(mainHandler::removeCallbacks)
        scheduledPoll = null

        val jobToCancel = synchronized(lock) {
            val fetch = sharedFetch ?: return@synchronized null
            fetch.waiters.removeAll { it.kind == FetchKind.POLL }
            if (fetch.waiters.isNotEmpty()) {
                null
            } else {
                sharedFetch = null
                fetch.job
            }
        }

        jobToCancel?.cancel()
    }

    private fun hasCallbacks(): Boolean {
        return callbacks.isNotEmpty() || pendingIntents.isNotEmpty()
    }

    /**
     * Goes to all registrants, not to the fetch's waiters; since notifySuccess posts again,
     * registrants hear one main-loop turn after the poll callback runs.
     */
    private fun forwardResult(result: LocationEngineResult) {
        notifySuccess(result)
    }

    private fun forwardFailure(exception: Exception) {
        notifyFailure(exception)
    }

    /**
     * Registration and start are split into two locked steps. The job is created LAZY so it cannot
     * run, and reach takeWaiters, before it is stored in fetch.job. If stopPollingIfIdle cleared
     * sharedFetch between the steps, the recheck fails and the job is cancelled before it ever
     * runs.
     */
    private fun fetchShared(
        kind: FetchKind,
        callback: LocationEngineCallback<LocationEngineResult>,
    ) {
        val fetch = SharedFetch()
        val shouldJoin = synchronized(lock) {
            sharedFetch?.let { active ->
                active.enqueue(kind, callback)
                return@synchronized true
            }

            fetch.enqueue(kind, callback)
            sharedFetch = fetch
            false
        }

        if (shouldJoin) {
            return
        }

        val fetchJob = scope.launch(start = CoroutineStart.LAZY) {
            executeFetch(fetch)
        }

        val shouldStart = synchronized(lock) {
            if (sharedFetch === fetch) {
                fetch.job = fetchJob
                true
            } else {
                false
            }
        }

        if (shouldStart) {
            fetchJob.start()
        } else {
            fetchJob.cancel()
        }
    }

    /**
     * A scan without any signal raises an IllegalStateException, which the final catch turns into
     * a failure for every waiter.
     */
    private suspend fun executeFetch(fetch: SharedFetch) {
        try {
            val request = collector.getOrScanRequest(buildLocationContext())
            if (!request.hasAnySignal()) {
                error("No radio signals available")
            }

            val fingerprint = request.identityFingerprint()
            val cached = getCachedLocation()
            // The cache is reused only while it is unexpired and the new scan's fingerprint
            // matches the one that produced it; otherwise the service is called.
            if (cached != null && fingerprint == lastFingerprint) {
                val result = LocationEngineResult.create(cached)
                val waiters = takeWaiters(fetch)
                mainHandler.post { deliverCachedSuccess(waiters, result) }
                return
            }

            val response = geolocateDataSource.geolocate(request)
            val mappedLocation = response.toLocation()
            // Cached before delivery, so getLastLocation calls that arrive after this see the new
            // fix.
            cacheLocation(mappedLocation, response.ttlSeconds, fingerprint)

            val result = LocationEngineResult.create(mappedLocation)
            val waiters = takeWaiters(fetch)
            mainHandler.post { deliverSuccessToWaiters(waiters, result) }
        } catch (cancelled: CancellationException) {
            takeWaiters(fetch)
            throw cancelled
        } catch (error: Throwable) {
            val waiters = takeWaiters(fetch)
            val exception = Exception(error)
            mainHandler.post { deliverFailureToWaiters(waiters, exception) }
        }
    }

    /**
     * The jamming check is read anew on every fetch.
     */
    private fun buildLocationContext(): NetworkLocationContext {
        return NetworkLocationContext(
            gnssSpoofingDetected = gnssJammingDetected(),
        )
    }

    /**
     * Only the fetch that is still current gets its waiters. Clearing sharedFetch here means later
     * callers start a fresh fetch instead of joining a finished one. Returns a snapshot of the
     * list, or an empty list when the fetch was already detached.
     */
    private fun takeWaiters(fetch: SharedFetch): List<QueuedFetchCallback> {
        synchronized(lock) {
            if (sharedFetch !== fetch) {
                return emptyList()
            }

            sharedFetch = null
            return fetch.waiters.toList()
        }
    }

    private fun deliverSuccessToWaiters(
        waiters: List<QueuedFetchCallback>,
        result: LocationEngineResult,
    ) {
        waiters.forEach { waiter ->
            waiter.callback.onSuccess(result)
        }
    }

    private fun deliverFailureToWaiters(
        waiters: List<QueuedFetchCallback>,
        exception: Exception,
    ) {
        waiters.forEach { waiter ->
            waiter.callback.onFailure(exception)
        }
    }

    private fun deliverCachedSuccess(
        waiters: List<QueuedFetchCallback>,
        result: LocationEngineResult,
    ) {
        waiters.forEach { waiter ->
            waiter.callback.onSuccess(result)
        }
    }

    /**
     * Pending intents receive the fix as the "location" extra and are skipped when the result has
     * no location; an intent that has been cancelled is dropped from the set.
     */
    private fun notifySuccess(result: LocationEngineResult) {
        mainHandler.post {
            callbacks.forEach { callback -> callback.onSuccess(result) }
            result.lastLocation?.let { location ->
                pendingIntents.forEach { intent ->
                    try {
                        intent.send(
                            applicationContext,
                            0,
                            Intent().putExtra("location", location)
                        )
                    } catch (_: PendingIntent.CanceledException) {
                        pendingIntents.remove(intent)
                    }
                }
            }
        }
    }

    /**
     * Failures reach only callback registrants; pending intents get nothing.
     */
    private fun notifyFailure(exception: Exception) {
        mainHandler.post {
            callbacks.forEach { callback -> callback.onFailure(exception) }
        }
    }

    /**
     * Non-finite coordinates or a non-finite or non-positive accuracy throw inside executeFetch,
     * so waiters get a failure and nothing is cached. Both timestamps record when the response was
     * received.
     */
    private fun NetworkGeolocateResponse.toLocation(): Location {
        if (!location.lat.isFinite() || !location.lng.isFinite()) {
            throw IllegalArgumentException("Malformed network location coordinates")
        }
        if (!accuracyMeters.isFinite() || accuracyMeters <= 0.0f) {
            throw IllegalArgumentException("Malformed network location accuracy")
        }

        return Location(PROVIDER).apply {
            latitude = location.lat
            longitude = location.lng
            accuracy = accuracyMeters
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
    }

    private fun cacheLocation(
        location: Location,
        ttlSeconds: Int,
        fingerprint: String,
    ) {
        // Stores a copy, so callers that change a delivered Location cannot alter the cache.
        lastLocation = Location(location)
        lastFingerprint = fingerprint

        // Positive TTLs are capped at 120 seconds; otherwise the cache lasts 20 seconds.
        val effectiveTtlMillis = ttlSeconds
            .takeIf { it > 0 }
            ?.let { it.coerceAtMost(120) * 1000L }
            ?: 20_000L

        // For example, a TTL of 300 gives 120000 ms, 45 gives 45000 ms, and 0 or a negative value
        // gives 20000 ms.
        lastLocationExpiresAt = SystemClock.elapsedRealtime() + effectiveTtlMillis
    }

    /**
     * Returns a fresh copy while the expiry has not passed; an expired entry stays stored but
     * reads as null, which also stops executeFetch from reusing it.
     */
    private fun getCachedLocation(): Location? {
        val cached = lastLocation ?: return null
        return Location(cached).takeIf {
            SystemClock.elapsedRealtime() <= lastLocationExpiresAt
        }
    }

    companion object {
        /**
         * Provider name stamped on every Location this engine produces.
         */
        private const val PROVIDER = "balad_network"
    }
}
