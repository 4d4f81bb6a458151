/*
 * Supplies the history places list to callers that display or use it.
 */
package app.store

import ir.obredex.domain.entity.history.HistoryPlaceEntity

interface HistoryPlacesProvider {
    fun getPlaces(): List<HistoryPlaceEntity>
}
