package ir.obredex.domain.entity.navigation

/**
 * Walking time to one stop of the route; duration is null when no walk route was found.
 */
data class NavigationStopWalkDetailEntity(
    val stopId: String,
    val duration: Double?
)
