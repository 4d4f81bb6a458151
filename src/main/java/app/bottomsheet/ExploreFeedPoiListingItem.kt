/*
 * Wraps a POI listing entity as a feed item and converts its POIs into listing rows.
 */
package app.bottomsheet

import explore.listing.ExploreListingItem
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity

data class ExploreFeedPoiListingItem(
  private val entity: ExploreFeedHolderEntity.PoiListing
) : ExploreFeedItem() {
  val poiListing: ExploreFeedHolderEntity.PoiListing get() = entity
  fun toItems(): List<ExploreListingItem> {
    val list = mutableListOf<ExploreListingItem>()
    list.addAll(entity.poiList.map { ExploreListingItem.PoiItem(it) })
    // A spacer is appended only to a non-empty list with hasMore set, so two POIs with hasMore
    // give three rows.
    if (list.isNotEmpty() && entity.hasMore) list.add(ExploreListingItem.SpacerItem)
    return list
  }


}
