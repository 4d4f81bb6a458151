/*
 * Models the rows of a route's step list as a closed set of kinds (cost, header, vehicle ride and
 * walk), each carrying only the data its row shows.
 */
package ui.pt.steps

import ir.obredex.domain.entity.pt.PtVehicleStepEntity
import ir.obredex.domain.entity.pt.PtWalkStepEntity

sealed class StepItem {
    data class StepCostItem(val cost: String) : StepItem()
    data class StepHeaderItem(
        val title: String,
        val description: String,
        val isStart: Boolean
    ) : StepItem()

    data class StepVehicleItem(
        val ptVehicleStepEntity: PtVehicleStepEntity,
        val shouldDisplayTypeIcon: Boolean,
        var isStationsVisible: Boolean
    ) : StepItem()

    data class StepWalkItem(
        val ptWalkStepEntity: PtWalkStepEntity,
    ) : StepItem()
}
