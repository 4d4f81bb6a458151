package geoutils

import ir.obredex.domain.entity.LatLngEntity

object LatLngMatcher {
    /** Two locations match when their coordinates are the same. */
    fun isSameLocation(first: LatLngEntity, second: LatLngEntity): Boolean =
        first.latitude == second.latitude && first.longitude == second.longitude
}
