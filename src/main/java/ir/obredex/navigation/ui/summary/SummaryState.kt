package ir.obredex.navigation.ui.summary

import app.format.DistanceFormatter
import app.format.TimeFormatter

/**
 * What the summary sheet shows: nothing yet, or the time and distance left and the arrival time.
 */
sealed class SummaryState {
    object Idle : SummaryState()

    open class Data(open val summaryModel: SummaryModel) : SummaryState()

    data class SummaryModel(
        val arrivalTime: TimeFormatter.FormattedTime,
        val remainingTime: List<TimeFormatter.FormattedTime>,
        val remainingDistance: DistanceFormatter.FormattedDistance,
    )
}
