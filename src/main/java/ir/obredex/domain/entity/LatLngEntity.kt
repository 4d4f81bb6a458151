package ir.obredex.domain.entity

import java.util.Locale

/**
 * An entity that represents a locational latitude longitude point
 */
data class LatLngEntity(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double? = null
) {

    /**
     * Longitude comes first; Locale.US keeps '.' as the decimal mark so the comma only separates:
     * lat 35.7, lng 51.4 gives "51.4,35.7".
     */
    val formattedLocation: String = String.format(
        /* locale = */ Locale.US,
        /* format = */ "%s,%s",
        /* ...args = */ longitude,
        /* ...args = */ latitude
    )

    /**
     * Latitude first: the same point gives "35.7,51.4".
     */
    val formattedLatLng: String = String.format(
        /* locale = */ Locale.US,
        /* format = */ "%s,%s",
        /* ...args = */ latitude,
        /* ...args = */ longitude
    )

    fun toLatLngZoomEntity() = LatLngZoomEntity(latitude, longitude)

    fun toRoutingPointEntity(): RoutingPointEntity.GeoPoint {
        return RoutingPointEntity.GeoPoint(this, null)
    }

    override fun toString(): String {
        return "$latitude, $longitude"
    }
}
