/*
 * Immutable holder for an air-pollution node, its pollution entity and a visibility flag.
 */
package app.state2

import ir.obredex.domain.entity.airpollution.AirPollutionEntity
import ir.obredex.domain.entity.airpollution.AirPollutionNodeEntity

/**
 * Both entities start null, while visibility starts true.
 */
data class AirPollutionStoreState(
    val airPollutionNode: AirPollutionNodeEntity? = null,
    val airPollutionIsVisible: Boolean = true,
    val airPollution: AirPollutionEntity? = null,
)
