/*
 * Models the row kinds of a listing screen as a closed hierarchy: a divider with optional lines, a
 * header with title and optional details, and a titled list of POI previews.
 */
package explore.listing2

import ir.obredex.domain.entity.discover.explore.ExploreListingRowEntity
import ir.obredex.domain.entity.discover.status.RegionStatusEntity
import ir.obredex.domain.entity.poi.PoiEntity

sealed class ListingItem {
    data class SectionDivider(val showTopLine: Boolean = true, val showBotLine: Boolean = true) :
        ListingItem()

    data class MainDetails(
        val title: String,
        val subtitle: String?,
        val distance: String?,
        val regionStatus: RegionStatusEntity?
    ) :
        ListingItem()

    /**
     * Both properties read through to the private row entity on each access.
     */
    data class RowPoiList(private val listingRow: ExploreListingRowEntity.PoiList) :
        ListingItem() {
        val pois: List<PoiEntity.Preview>
            get() = listingRow.poiList
        val title: String
            get() = listingRow.title
    }
}
