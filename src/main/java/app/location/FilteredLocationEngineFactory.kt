package app.location

import com.mapbox.mapboxsdk.location.engine.LocationEngine
import ir.obredex.domain.entity.location.LocationUsage

/**
 * Builds a location engine whose fixes pass the GNSS integrity filter, for one usage and engine
 * type ([LocationSource]).
 */
interface FilteredLocationEngineFactory {
    fun createEngine(locationUsage: LocationUsage, engineType: Int): LocationEngine
}
