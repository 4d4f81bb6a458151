package app.obrinix

import app.data.repository.NavigationRepositories
import ir.obredex.domain.entity.pt.obrinix.PtRouteLeg
import ir.obredex.domain.entity.pt.obrinix.PtRouteProgress
import kotlin.math.roundToInt

/**
 * Tracks the user's progress along a route and reports it to analytics.
 */
class RouteProgressTracker(private val analyticsManager: NavigationRepositories) {
    /**
     * Each value string matches its name and is passed as the source to logTripCount.
     */
    enum class AnalyticsEvent(val value: String) {
        STOPPED("STOPPED"),
        STOPPED_NOTIF("STOPPED_NOTIF"),
        STOPPED_DETAIL("STOPPED_DETAIL"),
        TURN_BY_TURN("TURN_BY_TURN"),
        ON_DETAIL("ON_DETAIL")
    }

    /**
     * Stays 0 until setLegs runs, so every report before then returns early.
     */
    private var totalDistance: Double = 0.0

    private lateinit var legs: List<PtRouteLeg>


    // The progress percentage divided by 20
    // Ex: 21% -> 1, 84% -> 4, 48% -> 2 and so on.
    private var lastBucket = 0

    /**
     * calculates the travelled distance as a rounded percentage of the total distance
     */
    private fun progressPercent(distance: Double) : Int {
        // Rounds to the nearest percent. For example, 395 of 1000 gives 39.5%, which becomes 40%
        // and falls in bucket 2.
        return (distance * 100 / totalDistance).roundToInt()
    }


    /**
     * reset the bucket, recalculate total distance
     */
    private fun recomputeTotalDistance() {
        totalDistance = 0.0
        lastBucket = 0

        for (leg in legs) {
            totalDistance += leg.distance
        }
    }

    private fun percentToBucket(percent: Int) : Int {
        // Integer division gives 0 to 19 -> 0 and 20 to 39 -> 1. 100% gives 5.
        return percent / 20
    }


    /**
     * report the progress to the analytics manager when the bucket changes
     * @param sourceGuidance true for TURN_BY_TURN, false for ON_DETAIL
     */
    fun reportProgress(progress: PtRouteProgress, sourceGuidance : Boolean) {
        val distance = progress.distanceTraveled()
        // nothing to track without a positive total distance
        if (totalDistance <= 0)
            return

        // Bucket 0 is never reported after a reset, because lastBucket already starts at 0.
        val successPercent = percentToBucket(progressPercent(distance))

        // report only when the bucket changes
        if (lastBucket == successPercent)
            return

        lastBucket = successPercent

        val sourcePf =  if (sourceGuidance) AnalyticsEvent.TURN_BY_TURN.value else AnalyticsEvent.ON_DETAIL.value
        // The bucket is logged as its lower bound, e.g. bucket 2 -> 40.
        analyticsManager.logTripCount(sourcePf, lastBucket * 20)
    }

    /**
     * Unlike the progress reports, this logs every time, even if the bucket has not changed.
     */
    fun reportStopped(distance: Double, sourceNotif: Boolean) {
        if (totalDistance <= 0)
            return

        lastBucket = percentToBucket(progressPercent(distance))

        val sourcePf = if (sourceNotif) AnalyticsEvent.STOPPED_NOTIF.value else AnalyticsEvent.STOPPED_DETAIL.value
        analyticsManager.logTripCount(sourcePf, lastBucket * 20)
    }

    fun reportNavigationProgress(progress : PtRouteProgress) {
        val distance = progress.distanceTraveled()
        if (totalDistance <= 0)
            return

        val successPercent = percentToBucket(progressPercent(distance))

        // report only when the bucket changes
        if (lastBucket == successPercent)
            return

        lastBucket = successPercent
        analyticsManager.logRatingGiven(lastBucket * 20)
    }

    fun setLegs(legs: List<PtRouteLeg>) {
        // Must run before any report, and again whenever the route changes, so the totals and
        // bucket are reset.
        this.legs = legs
        recomputeTotalDistance()
    }

}
