package historyitems

import daterange.DateRange
import ir.obredex.domain.entity.history.HistoryPlaceEntity

data class HistoryPoiItem(val poi: HistoryPlaceEntity.Poi) : HistoryItem {
    override fun historyPlace(): HistoryPlaceEntity = poi
}

data class HistoryBundleItem(val bundle: HistoryPlaceEntity.Bundle) : HistoryItem {
    override fun historyPlace(): HistoryPlaceEntity = bundle
}

data class HistoryExplorableItem(val explorable: HistoryPlaceEntity.Explorable) : HistoryItem {
    override fun historyPlace(): HistoryPlaceEntity = explorable
}

data class HistoryLabelItem(val entity: HistoryPlaceEntity.QueryTerm) : HistoryItem {
    override fun historyPlace(): HistoryPlaceEntity = entity
}

data class GeomItem(val geometry: HistoryPlaceEntity.Geometry) : HistoryItem {
    override fun historyPlace(): HistoryPlaceEntity = geometry
}

data class HistoryPointItem(val place: HistoryPlaceEntity.Point) : HistoryItem {
    override fun historyPlace(): HistoryPlaceEntity = place
}

/** The title row of one date range of the history list. */
data class SectionHeaderItem(val dateRange: DateRange) : SearchResultItem

/** The title row above the recent history items. */
object RecentHistoryHeaderItem : SearchResultItem

/** The row under the recent history items that opens the whole history. */
object ShowMoreHistoryItem : SearchResultItem
