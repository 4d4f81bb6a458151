/*
 * Sends one labeled analytics event to a set of destinations and adds session state kept in this
 * object. logEventWithParams builds the destination list, and sendToDestinations dispatches each
 * entry in order. The Firebase bundle goes straight to firebaseAnalytics. The core bundle is
 * flattened to strings, given the last camera location and passed to eventLogger. Labels that
 * MetrixEventNames recognizes also reach metrixManager. The route and destination-session ids
 * stored by their setters are copied into bundles by logEvent(Bundle) until clear() resets them,
 * and clear() leaves lastLocation as it is.
 */
package analytics

import timber.log.Timber

import android.os.Bundle
import app.eventlog2.EventLogger
import app.data.repository.AnalyticsLogger
import app.data.repository.MapViewCallbacks
import com.google.firebase.analytics.FirebaseAnalytics
import destination.AnalyticsDestination
import ir.obredex.domain.entity.LatLngEntity
import java.util.HashMap

class AnalyticsEventSender(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val eventLogger: EventLogger,
    private val metrixManager: MetrixTracker,
    private val deviceInfo: DeviceInfo,
    private val analyticsEventDebugReporter: AnalyticsEventDebugReporter,
) : MapViewCallbacks, AnalyticsLogger {
    /**
     * Set only by moveCameraTo; while it is null, core events carry no lat or lng.
     */
    private var lastLocation: LatLngEntity? = null
    private var routeId: String? = null
    private var destinationSessionId: String? = null

    override fun moveCameraTo(location: LatLngEntity?) {
        lastLocation = location
    }

    override fun setRouteId(value: String?) {
        routeId = value
    }

    override fun setDestinationSessionId(value: String?) {
        destinationSessionId = value
    }

    /**
     * Writes into the caller's bundle in place. A null id adds nothing and removes nothing, so
     * keys already in the bundle survive clear().
     */
    override fun logEvent(bundle: Bundle) {
        routeId?.let { bundle.putString("routeId", it) }
        destinationSessionId?.let { bundle.putString("destinationSessionId", it) }
    }

    override fun clear() {
        destinationSessionId = null
        routeId = null
    }

    override fun logEvent(
        eventName: String,
        eventType: String,
        bundle: Bundle?,
    ) {
        // Each non-null bundle value is stored as its toString(), so an Int 3 becomes "3"; null
        // values are dropped.
        val extraParams = HashMap<String, String>()
        bundle?.let { params ->
            params.keySet().forEach { key ->
                params[key]?.let { extraParams[key] = it.toString() }
            }
        }
        // Written after the bundle copy, so these overwrite any "lat" or "lng" keys the bundle
        // carried.
        lastLocation?.let {
            extraParams["lat"] = it.latitude.toString()
            extraParams["lng"] = it.longitude.toString()
        }
        eventLogger.logEvent(eventName, eventType, extraParams)
    }

    override fun logEventWithParams(
        eventLabel: String,
        bundleForFirebase: Bundle?,
        bundleForCore: Bundle?,
    ) {
        val destinations = mutableListOf<AnalyticsDestination>(
            AnalyticsDestination.FirebaseEventLogger(bundleForFirebase),
            AnalyticsDestination.BaladEventLogger(bundleForCore),
        )
        if (MetrixEventNames.isKnownEvent(eventLabel)) {
            destinations.add(AnalyticsDestination.NoOpEventLogger) // Metrix only receives the events it knows
        }
        sendToDestinations(eventLabel, *destinations.toTypedArray())
    }

    fun sendToDestinations(eventLabel: String, vararg destinations: AnalyticsDestination) {
        // Throws IllegalArgumentException on an empty vararg; logEventWithParams always passes at
        // least two destinations.
        require(destinations.isNotEmpty()) { "At least one analytics destination must be provided" }
        Timber.d(
            "sendEvent eventLabel:%s destinations:%s",
            eventLabel,
            destinations.toList(),
        )
        destinations.forEach { destination ->
            when (destination) {
                is AnalyticsDestination.FirebaseEventLogger -> {
                    firebaseAnalytics.logEvent(eventLabel, destination.bundle)
                }

                is AnalyticsDestination.BaladEventLogger -> {
                    logEvent(
                        eventLabel,
                        "user_interaction",
                        destination.bundle,
                    )
                }

                is AnalyticsDestination.NoOpEventLogger -> {
                    // Only the label is forwarded here; no bundle reaches metrixManager.
                    metrixManager.trackEventByName(eventLabel)
                }
            }
        }

        // The debug report gets the bundle of the last BaladEventLogger destination, or null when
        // the call had none, such as a Firebase-only dispatch.
        val lastBundleLogger = destinations
            .filterIsInstance<AnalyticsDestination.BaladEventLogger>()
            .lastOrNull()
        val lastBundleLoggerBundle = lastBundleLogger?.bundle
        analyticsEventDebugReporter.report(eventLabel, lastBundleLoggerBundle)
    }
}
