/*
 * Builds the GPS-only engine from the application context and hands it out wrapped in Mapbox's
 * LocationEngineProxy.
 */
package location

import android.content.Context
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineProxy

object LocationEngineFactory {
    fun createLocationEngine(context: Context): LocationEngine {
        val engine = GpsLocationEngine(context.applicationContext)
        return LocationEngineProxy(engine)
    }
}
