/*
 * Single-method callback, usable as a lambda, that receives a LocationEngine.
 */
package app.location

import com.mapbox.mapboxsdk.location.engine.LocationEngine

fun interface LocationEngineListener {
    fun onEngineChanged(engine: LocationEngine)
}
