/*
 * Defines the row kinds an explore list can show: a POI list row wrapping a listing row, a main
 * details row with optional subtitle, distance and region status, and a divider whose top and
 * bottom lines can be toggled.
 */
package app.explore.model

import ir.obredex.domain.entity.discover.explore.ExploreListingRowEntity
import ir.obredex.domain.entity.discover.status.RegionStatusEntity
import ir.obredex.domain.entity.poi.PoiEntity

sealed class ExploreListItem {
    /**
     * title and poiList are getters read from listingRow, so this data class compares equal only
     * by its listingRow.
     */
    data class RowPoiList(val listingRow: ExploreListingRowEntity.PoiList) : ExploreListItem() {
        val title: String get() = listingRow.title
        val poiList: List<PoiEntity.Preview> get() = listingRow.poiList
    }

    data class MainDetails(
        val title: String,
        val subtitle: String?,
        val distance: String?,
        val regionStatus: RegionStatusEntity?,
    ) : ExploreListItem()

    data class SectionDivider(
        val showTopLine: Boolean = true,
        val showBotLine: Boolean = true,
    ) : ExploreListItem()
}
