/*
 * Tracks how far the route progress is from the end of one banner alert. create fixes that end
 * point from a RouteProgressEntity, and each state change returns a modified copy, so callers must
 * keep the returned instance.
 */
package ir.obredex.domain.entity.banneralert

import com.mapbox.api.directions.v5.models.BannerAlert
import com.mapbox.api.directions.v5.models.StepAlert
import com.mapbox.api.directions.v5.models.WayId

/**
 * Copies rerun the offset initializer from unchanged constructor values, so distanceTraveled stays
 * the creation-time progress and the end point never moves.
 */
data class InProgressBannerAlertEntity private constructor(val bannerAlert: BannerAlert,
                                                           val distanceAlongGeometry: Double,
                                                           val distanceRemaining: Double,
                                                           val distanceTraveled: Double,
                                                           val currentWayId: WayId?,
                                                           val stepAlertId: Int,
                                                           val distance: Double = 0.0,
                                                           val isHidden: Boolean = false,
                                                           val isCameraLogged: Boolean = false,
                                                           val isQuestionnaireAsked: Boolean = false,
                                                           val questionnaireStartTimeInMillis: Long = 0) {
    // Traveled distance at which the banner alert ends
    private val offset = calculateOffset()

    private fun calculateDistance(distanceTraveled: Double): Double {
        return offset - distanceTraveled
    }

    private fun calculateOffset(): Double {
        // Example: remaining 900, traveled 100, distanceAlongGeometry 300, banner distance 50 give
        // offset 750; at traveled 600 the distance is 150, going negative past 750.
        return distanceRemaining + distanceTraveled - distanceAlongGeometry + bannerAlert.distance
    }

    fun calculateNewDistance(newDistanceTraveled: Double): Double {
        // Once the camera is logged and the banner hidden, the distance is reported as zero
        // whatever the progress.
        if (isCameraLogged && isHidden)
            return 0.0
        return calculateDistance(newDistanceTraveled)
    }

    fun cameraLogged(): InProgressBannerAlertEntity {
        return copy(isCameraLogged = true)
    }

    fun distanceUpdated(distance: Double): InProgressBannerAlertEntity {
        return copy(distance = distance)
    }

    fun hideBanner(): InProgressBannerAlertEntity {
        return copy(isHidden = true)
    }

    fun questionnaireAsked(questionnaireStartTimeInMillis: Long): InProgressBannerAlertEntity {
        return copy(isQuestionnaireAsked = true,
                questionnaireStartTimeInMillis = questionnaireStartTimeInMillis)
    }

    fun updateWayId(wayId: WayId?): InProgressBannerAlertEntity {
        return copy(currentWayId = wayId)
    }

    companion object {
        fun create(routeProgressEntity: RouteProgressEntity): InProgressBannerAlertEntity {
            // Throws NullPointerException if the step alert, its banner alert or
            // distanceAlongGeometry is null.
            val stepAlert = routeProgressEntity.stepAlert!!
            // Initial distance uses the same traveled value, so it equals distanceRemaining minus
            // distanceAlongGeometry plus the banner distance.
            return InProgressBannerAlertEntity(stepAlert.bannerAlert!!, stepAlert.distanceAlongGeometry?.toDouble()!!, routeProgressEntity.distanceRemaining, routeProgressEntity.distanceTraveled, routeProgressEntity.currentWayId, stepAlert.id).let { it.distanceUpdated(it.calculateNewDistance(routeProgressEntity.distanceTraveled)) }
        }
    }
}
