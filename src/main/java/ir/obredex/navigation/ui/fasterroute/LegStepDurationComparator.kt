/*
 * Orders route steps by duration, longest first, by swapping the arguments to compareValues.
 */
package ir.obredex.navigation.ui.fasterroute

import com.mapbox.api.directions.v5.models.LegStep

class LegStepDurationComparator : Comparator<LegStep> {

    override fun compare(first: LegStep, second: LegStep) = compareValues(second.duration(), first.duration())
}
