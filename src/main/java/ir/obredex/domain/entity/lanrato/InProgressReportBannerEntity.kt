/*
 * Holds a report banner's progress along a route immutably, with each state change returning a
 * copy. create joins a step report with route progress and seeds distance, and
 * calculateNewDistance maps a remaining distance to a value that distanceUpdated stores.
 */
package ir.obredex.domain.entity.lanrato

data class InProgressReportBannerEntity private constructor(
    val reportBanner: ReportBannerEntity,
    val edgeId: String,
    val distanceAlongGeometry: Long,
    val distanceRemaining: Double,
    val distanceTraveled: Double,
    val stepReportId: String,
    val type: Int,
    val distance: Double = 0.0,
    val isHidden: Boolean = false,
    val isCameraLogged: Boolean = false,
    val isQuestionnaireAsked: Boolean = false,
    val questionnaireStartTimeInMillis: Long = 0,
) {

    /**
     * Computed when each instance is built, so copy recomputes it; it is not a constructor field,
     * so equals ignores it.
     */
    private val offset = calculateOffset()

    private fun calculateDistance(distanceRemained: Double) = offset - distanceRemained

    // Route length minus the edge position, shifted by the banner's own distance.
    private fun calculateOffset() =
        ((distanceTraveled + distanceRemaining) - distanceAlongGeometry) + reportBanner.distance

    /**
     * Zero once the camera is logged and the banner hidden. Otherwise, with traveled 200,
     * remaining 800, along-geometry 600 and banner 50, the offset is 450, so a remaining 400
     * yields 50.
     */
    fun calculateNewDistance(distanceRemained: Double) =
        if (isCameraLogged && isHidden) 0.0 else calculateDistance(distanceRemained)

    fun cameraLogged() = copy(isCameraLogged = true)

    fun distanceUpdated(distanceUpdated: Double) = copy(distance = distanceUpdated)

    fun hideBanner() = copy(isHidden = true)

    fun questionnaireAsked(startTime: Long) =
        copy(isQuestionnaireAsked = true, questionnaireStartTimeInMillis = startTime)

    companion object {
        fun create(
            stepReport: StepReportEntity,
            routeProgressEntity: RouteProgressEntity,
        ): InProgressReportBannerEntity {
            // The banner must be non-null or !! throws. Distance is seeded from the same remaining
            // distance the offset was built from.
            return InProgressReportBannerEntity(
                reportBanner = stepReport.banner!!,
                edgeId = stepReport.edgeId,
                distanceAlongGeometry = stepReport.distanceAlongGeometry,
                distanceRemaining = routeProgressEntity.distanceRemaining,
                distanceTraveled = routeProgressEntity.distanceTraveled,
                stepReportId = stepReport.clusterId,
                type = stepReport.type,
            ).let { it.distanceUpdated(distanceUpdated = it.calculateNewDistance(routeProgressEntity.distanceRemaining)) }
        }
    }
}
