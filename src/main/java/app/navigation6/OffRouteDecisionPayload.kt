/*
 * Gathers a fix, an optional destination and remaining distance with a config, and decides whether
 * to reroute near the end of the last leg.
 */
package app.navigation6

import android.location.Location
import app.geo.distanceBetween
import app.geo.locationToEntity
import app.navigation.config.NavigationTextConfig
import ir.obredex.domain.entity.LatLngEntity

data class OffRouteDecisionPayload(
    val currentLocation: Location,
    val destination: LatLngEntity?,
    val distanceRemaining: Double? = null,
    val isLastLeg: Boolean = false,
    val rerouteOnDemandConfig: NavigationTextConfig
) {
    /**
     * Yields -1.0 when there is no destination.
     */
    val distanceToDestination: Double
        get() = destination?.let { destination.distanceBetween(currentLocation.locationToEntity()) }
            ?: -1.0

    val accuracy: Float
        get() {
            // Returns -1f for a fix that carries no accuracy.
            if (currentLocation.hasAccuracy())
                return currentLocation.accuracy
            return -1f
        }



    /**
     * True only when viewType is set, this is the last leg, the destination is closer than
     * marginDp, distanceRemaining is below geometry and the fix has accuracy under paddingDp; a
     * null destination or distanceRemaining yields false.
     */
    fun shouldReroute(): Boolean =
        rerouteOnDemandConfig.viewType && isLastLeg &&
                destination?.let {
                     it.distanceBetween(
                        currentLocation.locationToEntity()
                    ) < rerouteOnDemandConfig.marginDp
                } == true && distanceRemaining?.let {
            it < rerouteOnDemandConfig.geometry &&
                    currentLocation.hasAccuracy() && currentLocation.accuracy < rerouteOnDemandConfig.paddingDp
        } == true


}
