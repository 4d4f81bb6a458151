/*
 * Adapts a POI search item to the quick-access contract. The location comes from the item's
 * centerPoint, and the other values from its fields.
 */
package search.items

import ir.obredex.domain.entity.LatLngEntity

data class SearchQuickAccessPoiItem(
    val searchItem: SearchPoiItem
) : SearchQuickAccessItem() {
    override fun getViewType(): String? = searchItem.badgeIcon
    override fun getLatLng(): LatLngEntity? = searchItem.centerPoint
    override fun getTitle(): String? = searchItem.icon
    override fun getSubtitle(): String? = searchItem.formattedMainText
    override fun toString(): String = "SearchQuickAccessPoiItem(searchItem=$searchItem)"
}
