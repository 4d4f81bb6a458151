/*
 * Turns a navigation snapshot into an Android Auto NavigationTemplate. The caller's action strips
 * and map controller are attached as given. The snapshot's guidance, when present, supplies both
 * the destination travel estimate and the current step with its remaining distance.
 */
package androidauto.navigation

import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.RoutingInfo
import androidx.car.app.navigation.model.MapController
import java.util.TimeZone

object NavigationTemplateFactory {

    fun buildTemplate(
        snapshot: AndroidAutoNavigationSnapshot,
        actionStrip: ActionStrip,
        mapActionStrip: ActionStrip? = null,
        mapController: MapController? = null,
        maneuverIcon: CarIcon? = null,
        timeZone: TimeZone = TimeZone.getDefault()
    ): NavigationTemplate {
        val builder = NavigationTemplate.Builder().setActionStrip(actionStrip)
        if (mapActionStrip != null) builder.setMapActionStrip(mapActionStrip)
        if (mapController != null) builder.setMapController(mapController)
        val guidance = snapshot.guidance
        val travelEstimate = guidance?.let {
            GuidanceMapper.createTravelEstimate(it, timeZone)
        }
        if (travelEstimate != null) {
            builder.setDestinationTravelEstimate(travelEstimate)
        }
        // Null guidance shows a loading routing info instead of a step, for example when
        // navigation is inactive or guidance mapping failed in SnapshotMapper.
        val routingInfo = if (guidance == null) {
            RoutingInfo.Builder().setLoading(true).build()
        } else {
            // A separate lanes image is requested only when a maneuver icon was passed in; the
            // step's distance is the step's remaining metres.
            RoutingInfo.Builder()
                .setCurrentStep(
                    GuidanceMapper.createStep(
                        guidance = guidance,
                        maneuverIcon = maneuverIcon,
                        needsSeparateLanesImage = maneuverIcon != null
                    ),
                    GuidanceMapper.toDistance(guidance.stepDistanceRemainingMeters)
                )
                .build()
        }

        return builder.setNavigationInfo(routingInfo).build()
    }

}
