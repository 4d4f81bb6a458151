/*
 * Flattens a route's legs into one ordered list of preview steps, giving each step the route
 * distance and duration still ahead when that step starts.
 */
package navigation.preview

import com.mapbox.api.directions.v5.models.DirectionsRoute

object PreviewStepListFactory {

    fun createPreviewSteps(route: DirectionsRoute): List<PreviewStepItem> {
        val orderedSteps = mutableListOf<PreviewStepItem>()
        // A route without legs yields an empty list.
        val legs = route.legs() ?: return orderedSteps

        // Remaining totals start from the whole route and drop by each step only after it is
        // added, so an item's values include its own step; with a 1000 m route and steps of 200
        // and 300 m, the items show 1000 then 800.
        var accumulatedDistance = route.distance() ?: 0.0
        var accumulatedDuration = route.duration() ?: 0.0

        for (legIndex in 0 until legs.size) {
            val leg = legs[legIndex]
            // Legs without a step list add no items.
            val steps = leg.steps() ?: continue

            val legDistance = leg.distance()
            val legDuration = leg.duration()

            for (stepIndex in 0 until steps.size) {
                val step = steps[stepIndex]
                val stepDistance = step.distance()
                val stepDuration = step.duration()
                val primaryBanner = step.bannerInstructions()?.firstOrNull()

                orderedSteps += PreviewStepItem(
                    legIndex = legIndex,
                    stepIndex = stepIndex,
                    legStep = step,
                    primaryBannerInstructions = primaryBanner,
                    distanceRemainingMeters = accumulatedDistance,
                    durationRemainingSeconds = accumulatedDuration
                )

                accumulatedDistance -= stepDistance
                accumulatedDuration -= stepDuration
            }
        }
        return orderedSteps
    }
}
