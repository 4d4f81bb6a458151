/*
 * Immutable air pollution state: an optional node and reading, plus a visibility flag that starts
 * true.
 */
package app.state

import ir.obredex.domain.entity.airpollution.AirPollutionEntity
import ir.obredex.domain.entity.airpollution.AirPollutionNodeEntity

data class AirPollutionStoreState(
    val airPollutionNode: AirPollutionNodeEntity? = null,
    val airPollutionIsVisible: Boolean = true,
    val airPollution: AirPollutionEntity? = null
)
