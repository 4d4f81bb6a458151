/*
 * Converts search items into history data entities stamped with a time the caller gives. The
 * general mapping chooses the entity by the item's type and throws IllegalStateException for any
 * other type.
 */
package historymapping

import ir.obredex.domain.entity.history.HistoryPlaceDataEntity
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import searchitems.ExplorableItem
import searchitems.QuerySearchItem
import searchitems.SearchItem
import searchitems.SuggestionSearchItem

/**
 * Copies the explorable's id, region name, center point and geometry unchanged. The general
 * SearchItem mapping also uses this.
 */
fun ExplorableItem.toHistoryPlaceData(timeStamp: Long): HistoryPlaceEntity.Explorable.DataEntity =
    HistoryPlaceEntity.Explorable.DataEntity(exploreId, regionName, centerPoint, geometry, timeStamp)

/** Queries and suggestions are kept by their title, as query terms. */
fun SearchItem.toHistoryPlaceData(timeStamp: Long): HistoryPlaceDataEntity = when (this) {
    is ExplorableItem -> toHistoryPlaceData(timeStamp)
    is QuerySearchItem -> HistoryPlaceEntity.QueryTerm.DataEntity(title(), timeStamp)
    is SuggestionSearchItem -> HistoryPlaceEntity.QueryTerm.DataEntity(title(), timeStamp)
    else -> throw IllegalStateException("No history data for ${javaClass}")
}
