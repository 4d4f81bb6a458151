/*
 * Holds waypoint coordinates, with bearing and bearing accuracy both nullable.
 */
package ir.obredex.domain.entity.navigation

data class NavigationWayPoint(
    val longitude: Double,
    val latitude: Double,
    val bearing: Double?,
    val bearingAccuracy: Double?
)
