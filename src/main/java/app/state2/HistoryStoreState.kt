/*
 * Immutable history state; the place list defaults to null, not empty.
 */
package app.state2

import ir.obredex.domain.entity.history.HistoryPlaceEntity

data class HistoryStoreState(
    val historyPlaceEntities: List<HistoryPlaceEntity>? = null
)
