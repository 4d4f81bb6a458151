/*
 * Builds an androidx.car.app NavigationTemplate from a navigation snapshot. It always sets the
 * action strip, and sets the map action strip and pan listener only when they are supplied. When
 * the snapshot has guidance, NavigationStateMapper supplies the destination travel estimate and
 * the current routing step. Without guidance, the routing info is shown as loading.
 */
package androidauto

import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.PanModeListener
import androidx.car.app.navigation.model.RoutingInfo
import java.util.TimeZone

internal object NavigationTemplateMapper {
    fun createTemplate(
        snapshot: AndroidAutoNavigationSnapshot,
        actionStrip: ActionStrip,
        mapActionStrip: ActionStrip? = null,
        panModeListener: PanModeListener? = null,
        maneuverIcon: CarIcon? = null,
        timeZone: TimeZone = TimeZone.getDefault(),
    ): NavigationTemplate {
        val templateBuilder = NavigationTemplate.Builder()
            .setActionStrip(actionStrip)

        if (mapActionStrip != null) {
            templateBuilder.setMapActionStrip(mapActionStrip)
        }
        if (panModeListener != null) {
            templateBuilder.setPanModeListener(panModeListener)
        }

        val guidance = snapshot.guidance
        // The travel estimate is formatted in the given time zone and is left out entirely when
        // there is no guidance.
        if (guidance != null) {
            templateBuilder.setDestinationTravelEstimate(
                NavigationStateMapper.createDestinationTravelEstimate(
                    guidance = guidance,
                    displayTimeZone = timeZone,
                )
            )
        }

        // A null guidance comes from an inactive snapshot, missing route progress or a failed
        // guidance mapping; all of these show as loading.
        val routingInfo = if (guidance == null) {
            RoutingInfo.Builder()
                .setLoading(true)
                .build()
        } else {
            RoutingInfo.Builder()
                .setCurrentStep(
                    NavigationStateMapper.buildStep(
                        guidance = guidance,
                        maneuverIcon = maneuverIcon,
                        includeAction = maneuverIcon != null,
                    ),
                    NavigationStateMapper.toDistance(guidance.stepDistanceMeters),
                )
                .build()
        }

        return templateBuilder
            .setNavigationInfo(routingInfo)
            .build()
    }
}
