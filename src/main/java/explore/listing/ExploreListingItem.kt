/*
 * Rows for PoiListingAdapter: a POI preview, or the single SpacerItem object, which the adapter
 * shows as a show-more button. PoiItem equality and hash depend only on its poiEntity.
 */
package explore.listing

import ir.obredex.domain.entity.poi.PoiEntity

sealed class ExploreListingItem {

    class PoiItem(
        val poiEntity: PoiEntity.Preview

    ) : ExploreListingItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PoiItem) return false
            if (poiEntity != other.poiEntity) return false
            return true
        }

        override fun hashCode(): Int {
            return poiEntity.hashCode()
        }

        override fun toString(): String {
            return "Poi(poiEntity=$poiEntity)"
        }
    }

    object SpacerItem : ExploreListingItem()
}
