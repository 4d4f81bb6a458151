/*
 * Models the report banner state for a route step: either the user clicked it, or it is in
 * progress while distance toward the banner point is tracked. InProgress is built from route
 * progress in create. Its init fixes the banner offset, and create then stores the remaining
 * distance. Each later change (distanceUpdated, cameraLogged, questionnaireAsked) returns a new
 * copy instead of mutating.
 */
package ir.obredex.domain.entity.lanrato

sealed class ShowingReportBannerEntity(open val stepReport: StepReportEntity) {
    data class UserClicked(override val stepReport: StepReportEntity) :
        ShowingReportBannerEntity(stepReport)

    data class InProgress private constructor(
        override val stepReport: StepReportEntity,
        val distanceRemaining: Double,
        val distanceTraveled: Double,
        val distance: Double = 0.0,
        val isCameraLogged: Boolean = false,
        val isQuestionnaireAsked: Boolean = false,
        val questionnaireStartTimeInMillis: Long = 0
    ) : ShowingReportBannerEntity(stepReport) {
        /**
         * Fixed for each instance. copy reruns init with the same inputs, so copies keep the same
         * value.
         */
        private val bannerDistance: Double

        init {
            bannerDistance = calculateOffset()
        }

        // Traveled distance at which the banner position is reached.
        private fun calculateOffset(): Double =
            distanceTraveled + distanceRemaining - stepReport.distanceAlongGeometry + stepReport.banner!!.distance

        /**
         * Returns the offset minus the given traveled distance, or always 0.0 once cameraLogged
         * has been applied.
         */
        fun calculateNewDistance(currentDistance: Double): Double {
            return if (!isCameraLogged) {
                calculateDistance(currentDistance)
            } else
                0.0
        }

        fun cameraLogged() = copy(isCameraLogged = true)

        fun distanceUpdated(distance: Double) = copy(distance = distance)

        fun questionnaireAsked(currentTime: Long) =
            copy(isQuestionnaireAsked = true, questionnaireStartTimeInMillis = currentTime)

        private fun calculateDistance(currentDistanceTraveled: Double): Double {
            return bannerDistance - currentDistanceTraveled
        }

        companion object {
            /**
             * The only way to build an instance. Sets distance to what is left to the banner position.
             */
            fun create(
                stepReport: StepReportEntity,
                routeProgressEntity: RouteProgressEntity
            ): ShowingReportBannerEntity.InProgress {
                // The step's banner must be non-null, because the offset dereferences it with !!.
                // With traveled 1000, remaining 4000, distanceAlongGeometry 800 and banner
                // distance 300, the offset is 4500, and the stored distance is 3500.
                return InProgress(
                    stepReport,
                    routeProgressEntity.distanceRemaining,
                    routeProgressEntity.distanceTraveled
                ).let { it.distanceUpdated(it.calculateNewDistance(routeProgressEntity.distanceTraveled)) }
            }
        }
    }
}
