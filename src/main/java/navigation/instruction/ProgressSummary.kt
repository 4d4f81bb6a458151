/*
 * Derives, once at construction, the formatted remaining distance of the current step and that
 * step's driving side from route progress.
 */
package navigation.instruction

import app.format.DistanceFormatter
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress

open class ProgressSummary(distanceFormatter: DistanceFormatter, val progress: RouteProgress) {
    val distanceText: String
    val drivingSide: String

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other is ProgressSummary) {
            // Equality ignores progress itself. Two summaries match when their distance texts are
            // equal and this driving side contains the other's.
            return drivingSide.contains(other.drivingSide) && distanceText == other.distanceText
        }
        return false
    }

    init {
        distanceText = distanceFormatter.formatDistance(
            progress.currentLegProgress().currentStepProgress().distanceRemaining()
        ).text
        drivingSide = progress.currentLegProgress().currentStep().drivingSide()
    }
}
