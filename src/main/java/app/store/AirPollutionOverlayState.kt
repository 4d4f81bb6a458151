/*
 * Read-only view of the air pollution overlay: loading, error, visibility and the loaded node.
 */
package app.store

import ir.obredex.domain.entity.airpollution.AirPollutionNodeEntity

interface AirPollutionOverlayState {
    val isLoading: Boolean
    val hasError: Boolean
    val airPollutionNode: AirPollutionNodeEntity?
    val isVisible: Boolean
}
