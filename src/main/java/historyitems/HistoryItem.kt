package historyitems

import ir.obredex.domain.entity.history.HistoryPlaceEntity

/**
 * A history row that shows one stored history place.
 */
interface HistoryItem : SearchResultItem {
    fun historyPlace(): HistoryPlaceEntity
}
