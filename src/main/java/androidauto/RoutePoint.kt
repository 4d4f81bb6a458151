package androidauto

/**
 * One point of the route line drawn on the car's map.
 */
data class RoutePoint(
    val latitude: Double,
    val longitude: Double,
)
