package app.location

import android.content.Context
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import ir.obredex.domain.entity.location.LocationUsage
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds the one location engine the map, the view models and navigation share, and the listeners
 * told when it is replaced.
 */
class LocationEngineManager(context: Context) {
    private val listeners = CopyOnWriteArraySet<LocationEngineListener>()

    var locationEngine: LocationEngine = location.LocationEngineFactory.createLocationEngine(context)
        private set

    /**
     * Every usage gets the shared engine.
     */
    fun getLocationEngineForUsage(usage: LocationUsage): LocationEngine = locationEngine

    fun addListener(listener: LocationEngineListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: LocationEngineListener) {
        listeners.remove(listener)
    }
}
