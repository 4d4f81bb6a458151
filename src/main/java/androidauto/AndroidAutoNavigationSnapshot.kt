/*
 * State handed to the car screen; the defaults allow omitting route, guidance and rerouting.
 */
package androidauto

data class AndroidAutoNavigationSnapshot(
    val navigationActive: Boolean,
    val location: AndroidAutoMapLocation?,
    val routePoints: List<RoutePoint> = emptyList(),
    val guidance: AndroidAutoGuidance? = null,
    val isRerouting: Boolean = false,
)
