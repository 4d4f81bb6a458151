/*
 * Decides whether GNSS positioning is being jammed by comparing buffered fused-provider fixes with
 * the most recent network-provider fix. onLocationUpdate stores incoming fixes under a shared
 * mutex and may trigger evaluate at once, and a periodic job started by resumeDetector also calls
 * evaluate every cycle. evaluate first tests the GPS-to-network distance against accuracy-adjusted
 * thresholds, and if that is undecided it scans the buffer for position jumps. Decisions go
 * through jammingDetected or noJammingDetected on the main thread, which update the actor and
 * notify weakly held listeners. start must run before resumeDetector will launch anything, and
 * lifecycle onStart/onStop then resume and pause the job.
 */
package ir.obredex.infrastructure

import detector.GNSSJammingDetector

import actor.JammingActor

import android.location.Location
import android.location.LocationManager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import ir.obredex.domain.entity.location.GNSSJammingDetectorState
import ir.obredex.domain.entity.location.GNSSJammingDetectorState.ALERT
import ir.obredex.domain.entity.location.GNSSJammingDetectorState.MONITOR

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import store.JammingStore

import app.data.repository.NavigationRepositories

import app.reports.AppLogger

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.min

class GNSSJammingDetectorImpl constructor(
        private val jammingActor: JammingActor,
        private val jammingStore: JammingStore,
        private val analyticsManager: NavigationRepositories,
        private val baladLogger: AppLogger
) : GNSSJammingDetector, DefaultLifecycleObserver {
    /**
     * Copy of the latest network-provider fix, written only in onLocationUpdate under the mutex;
     * lastLocationTime records its System.nanoTime arrival for the staleness check in evaluate.
     */
    private var lastLocation: Location? = null
    private var lastLocationTime: Long = 0L
    /**
     * The periodic loop; onLocationUpdate also drops updates unless this job is active, so pausing
     * stops ingestion too.
     */
    private var detectionJob: Job? = null
    private val locationBuffer = mutableListOf<Location>()
    private val mutex = Mutex()
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope and its other
     * children.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val running = AtomicBoolean(false)
    /**
     * Limits update-triggered evaluations to one at a time; the periodic loop does not consult
     * this flag.
     */
    private val processingLocation = AtomicBoolean(false)
    /**
     * Listeners are held weakly, so a lambda with no other strong reference can be collected and
     * silently stop receiving states.
     */
    private val listeners = CopyOnWriteArrayList<WeakReference<(GNSSJammingDetectorState) -> Unit>>()

    private fun logEvent(event: String) {
        if (jammingStore.state.config.verboseEventLog) {
            analyticsManager.trackEvent(event)
        }
    }

    /**
     * Compares the last GPS location with the network location.
     * @return true if a jamming state was decided
     */
    private suspend fun runFirstJammingDetectionAlgorithm(
            monitorMaxDistanceTriggerMeters: Int,
            alertMinDistanceTriggerMeters: Int,
            accuracyMultiplier: Float,
            accuracyMaximumMeters: Int,
            gpsLocation: Location,
            networkLocation: Location
    ): Boolean {
        // A non-positive threshold disables this test, and returning false lets evaluate fall
        // through to the jump scan.
        if (monitorMaxDistanceTriggerMeters > 0 && alertMinDistanceTriggerMeters > 0) {
            val distance = gpsLocation.distanceTo(networkLocation)
            // Example: accuracies 10 and 40 with multiplier 1.5 give 75, capped to 50 if
            // accuracyMaximumMeters is 50; at distance 300, minimum is 350 and maximum is 250, so
            // with thresholds of 200 the result is ALERT.
            val desiredAccuracy = min((gpsLocation.accuracy + networkLocation.accuracy) * accuracyMultiplier, accuracyMaximumMeters.toFloat())
            val minimum = distance + desiredAccuracy
            // Even the pessimistic distance is under the monitor limit, so the fixes agree and the
            // state becomes MONITOR.
            if (minimum < monitorMaxDistanceTriggerMeters) {
                noJammingDetected(gpsLocation, null, networkLocation, clearPrevious = true)
                clearBuffers(false)
            } else {
                val maximum = distance - desiredAccuracy
                // Between the two thresholds the result is undecided, and false is returned.
                if (maximum > alertMinDistanceTriggerMeters) {
                    jammingDetected(gpsLocation, null, networkLocation, clearPrevious = true)
                    clearBuffers(false)
                } else {
                    return false
                }
            }
            return true
        }

        return false
    }

    /**
     * Removes buffered locations from [locationBuffer], keeping the last one when [keepLast] is set.
     */
    private suspend fun clearBuffers(keepLast: Boolean) {
        mutex.withLock {
            // Keeping the newest fix gives the next evaluation a starting point for jump
            // detection; for example, with five fixes, indices 0 to 3 are removed.
            if (keepLast && locationBuffer.size > 1) {
                locationBuffer.subList(0, locationBuffer.size - 1).clear()
            } else {
                locationBuffer.clear()
            }
        }
    }

    /**
     * Evaluates the buffered GPS locations against the last network location.
     */
    private suspend fun evaluate() {
        val config = jammingStore.state.config
        val gpsJumpDistanceMeters = config.gpsJumpDistanceMeters
        val gpsToNetworkDistanceMeters = config.gpsToNetworkDistanceMeters
        // Snapshot under the lock so evaluation works on copies while new updates keep arriving.
        val (locations, networkLocation, networkLocationTime) = mutex.withLock {
            Triple(locationBuffer.toList(), lastLocation, lastLocationTime)
        }
        val lastGpsLocation = locations.lastOrNull()
        // Network location is missing or too old
        if (networkLocation == null || System.nanoTime() - networkLocationTime > LOCATION_MAX_AGE_TIME_NANOS) {
            if (jammingStore.state.detectionState == ALERT) {
                noJammingDetected(lastGpsLocation, null, networkLocation, clearPrevious = true)
            }
            clearBuffers(false)
        } else if (lastGpsLocation == null) {
            clearBuffers(false)
        } else if (!runFirstJammingDetectionAlgorithm(
                        config.boundingBoxConfigEntity.find {
                            lastGpsLocation.latitude in it.minLat.toDouble()..it.maxLat.toDouble() &&
                                    lastGpsLocation.longitude in it.minLon.toDouble()..it.maxLon.toDouble()
                        }?.gpsToNetworkMonitorMaxDistanceMeters ?: config.gpsToNetworkMonitorMaxDistanceMeters,
                        config.boundingBoxConfigEntity.find {
                            lastGpsLocation.latitude in it.minLat.toDouble()..it.maxLat.toDouble() &&
                                    lastGpsLocation.longitude in it.minLon.toDouble()..it.maxLon.toDouble()
                        }?.gpsToNetworkAlertMinDistanceMeters ?: config.gpsToNetworkAlertMinDistanceMeters,
                        config.boundingBoxConfigEntity.find {
                            lastGpsLocation.latitude in it.minLat.toDouble()..it.maxLat.toDouble() &&
                                    lastGpsLocation.longitude in it.minLon.toDouble()..it.maxLon.toDouble()
                        }?.accuracyMultiplier ?: config.accuracyMultiplier,
                        config.boundingBoxConfigEntity.find {
                            lastGpsLocation.latitude in it.minLat.toDouble()..it.maxLat.toDouble() &&
                                    lastGpsLocation.longitude in it.minLon.toDouble()..it.maxLon.toDouble()
                        }?.accuracyMaximumMeters ?: config.accuracyMaximumMeters,
                        lastGpsLocation,
                        networkLocation
                )) {
            // The jump scan needs at least two fixes and positive thresholds.
            if (locations.size < 2 || gpsJumpDistanceMeters <= 0 || gpsToNetworkDistanceMeters <= 0) {
                // gpsJumpDistanceMeters and gpsToNetworkDistanceMeters need to be positive values to work properly
                // otherwise we just exit
                clearBuffers(false)
            } else {
                var lastLocation = locations.first()
                for (i in 1 until locations.size) {
                    val currentLocation = locations[i]
                    // Both accuracies are subtracted so only movement beyond the uncertainty
                    // counts; fixes 500 m apart with accuracies 20 and 30 give 450.
                    val currentJumpDistance = lastLocation.distanceTo(currentLocation) -
                            lastLocation.accuracy - currentLocation.accuracy
                    if (currentJumpDistance > gpsJumpDistanceMeters) {
                        val currentToNetworkDistance = currentLocation.distanceTo(networkLocation) -
                                currentLocation.accuracy - networkLocation.accuracy
                        // A jump that lands far from the network fix means ALERT, and one that
                        // lands near it means MONITOR; clearPrevious false calls the actor even if
                        // the state is unchanged.
                        if (currentToNetworkDistance > gpsToNetworkDistanceMeters) {
                            jammingDetected(lastLocation, currentLocation, networkLocation, clearPrevious = false)
                        } else {
                            noJammingDetected(lastLocation, currentLocation, networkLocation, clearPrevious = false)
                        }
                        // Only the first qualifying jump is acted on, and later fixes in the
                        // snapshot are discarded.
                        clearBuffers(false)
                        return
                    }
                    lastLocation = currentLocation
                }
                // no jump found, keep only the last location for the next evaluation
                clearBuffers(true)
            }
        }
    }

    /**
     * Runs on the main dispatcher; listeners are notified only when updateState returns true, and
     * clearPrevious true skips the call if the store is already in ALERT.
     */
    private suspend fun jammingDetected(gpsLocation1: Location?, gpsLocation2: Location?, networkLocation: Location?, clearPrevious: Boolean) = withContext(Dispatchers.Main) {
        if (!clearPrevious || jammingStore.state.detectionState != ALERT) {
            if (jammingActor.updateState(ALERT, gpsLocation1, gpsLocation2, networkLocation)) {
                // Notify delegate
                notifyListeners(ALERT)
            }
        }
    }

    private suspend fun noJammingDetected(gpsLocation1: Location?, gpsLocation2: Location?, networkLocation: Location?, clearPrevious: Boolean) = withContext(Dispatchers.Main) {
        if (!clearPrevious || jammingStore.state.detectionState != MONITOR) {
            if (jammingActor.updateState(MONITOR, gpsLocation1, gpsLocation2, networkLocation)) {
                // Notify delegate
                notifyListeners(MONITOR)
            }
        }
    }

    private fun notifyListeners(state: GNSSJammingDetectorState) {
        // Prunes collected references before invoking the remaining listeners.
        val deadListeners = listeners.filter { it.get() == null }
        listeners.removeAll(deadListeners)
        listeners.forEach { it.get()?.invoke(state) }
    }

    fun pauseDetector() {
        // Cancelling the job also makes onLocationUpdate ignore fixes until resume; clearBuffers
        // is launched because it suspends on the mutex.
        detectionJob?.cancel()
        detectionJob = null
        scope.launch {
            clearBuffers(false)
        }
        logEvent("paused")
    }

    fun resumeDetector() {
        // Requires start to have run, and avoids launching a second loop while one is still
        // active.
        if (running.get() && detectionJob?.isActive != true) {
            logEvent("resumed")
            detectionJob = scope.launch {
                while (isActive) {
                    // The delay comes first, so the first periodic evaluation happens one interval
                    // after resuming.
                    delay(JAMMING_DETECTION_CYCLE_INTERVAL_MILLIS)
                    try {
                        evaluate()
                    } catch (e: Exception) {
                        // Cancellation is rethrown so cancel stops the loop; other errors are
                        // logged and the loop continues.
                        if (e is CancellationException) {
                            throw e
                        } else {
                            baladLogger.logError(e)
                        }
                    }
                }
            }
        } else {
            logEvent("notResumed")
        }
    }

    override fun onLocationUpdate(location: Location) {
        // A quick check before launching; it is repeated under the lock because a pause can happen
        // in between.
        if (!running.get() || detectionJob?.isActive != true) {
            return
        }
        scope.launch {
            val isReady = mutex.withLock {
                if (running.get() && detectionJob?.isActive == true) {
                    // Only fused and network fixes are stored; a fix from any other provider
                    // stores nothing but can still lead to an evaluation.
                    when (location.provider) {
                        LocationManager.FUSED_PROVIDER -> locationBuffer.add(Location(location))
                        LocationManager.NETWORK_PROVIDER -> {
                            lastLocation = Location(location)
                            lastLocationTime = System.nanoTime()
                        }
                    }
                    // Claims the processing flag and releases it at once if there is not yet both
                    // a buffered fix and a network fix.
                    if (processingLocation.compareAndSet(false, true)) {
                        if (locationBuffer.isNotEmpty() && lastLocation != null) {
                            return@withLock true
                        }
                        processingLocation.set(false)
                    }
                    return@withLock false
                } else {
                    return@withLock false
                }
            }
            // evaluate runs outside withLock because it takes the same non-reentrant Mutex itself;
            // the state is rechecked since the lock was released.
            if (isReady && running.get() && detectionJob?.isActive == true) {
                try {
                    evaluate()
                } catch (e: Exception) {
                    if (e is CancellationException) {
                        throw e
                    } else {
                        baladLogger.logError(e)
                    }
                } finally {
                    // Always releases the flag so later updates can trigger evaluation again.
                    processingLocation.set(false)
                }
            } else if (isReady) {
                processingLocation.set(false)
            }
        }
    }

    override fun addListener(listener: (GNSSJammingDetectorState) -> Unit) {
        // Stored weakly; callers must keep their own strong reference to the lambda.
        listeners += WeakReference(listener)
    }

    // interface lifecycle and start

    override fun start() {
        logEvent("started")
        // Set before resumeDetector so its running check passes.
        running.set(true)
        resumeDetector()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Lifecycle start resumes the loop, but only after start has been called.
        resumeDetector()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Lifecycle stop pauses detection and empties the buffer.
        pauseDetector()
    }

    companion object {
        const val JAMMING_DETECTION_CYCLE_INTERVAL_MILLIS = 10000L // every 10 seconds
        /**
         * Maximum age of the network fix in nanoseconds, compared against System.nanoTime
         * differences.
         */
        const val LOCATION_MAX_AGE_TIME_NANOS = 10000000000L // 10 seconds
    }
}
