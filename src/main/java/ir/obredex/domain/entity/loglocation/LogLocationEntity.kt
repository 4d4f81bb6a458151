/*
 * Record of one logged location with raw and snapped fixes plus cell, route, session and way data,
 * where every constructor field has a default.
 */
package ir.obredex.domain.entity.loglocation

import android.location.Location
import ir.obredex.domain.entity.GnssStatusEntity

data class LogLocationEntity(
    val cid: String = "",
    val lac: String = "",
    val processedTimestamp: Long = 0,
    val provider: String? = null,
    val routeId: String = "",
    val destinationSessionId: String = "",
    val legDistanceTraveled: Float = 0f,
    val legIndex: Long = 0L,
    val navigationSessionId: String = "",
    val rawLocation: Location? = null,
    val snappedLocation: Location? = null,
    val wayId: Long = 0L,
    val direction: DirectionTag = DirectionTag.UNKNOWN,
    val signalStrength: Int? = 0,
    val gnssStatusEntity: List<GnssStatusEntity> = emptyList(),

    ) {
    /**
     * Declared in the body and mutable, so equals, hashCode, copy and toString ignore it.
     */
    var wayTag: WayTag = WayTag.MIDDLE
}
