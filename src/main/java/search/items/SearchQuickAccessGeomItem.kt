/*
 * Adapts a geometry search item to the quick-access contract. The location comes from the geometry
 * entity's own center point, and the other getters read the wrapped item.
 */
package search.items

import ir.obredex.domain.entity.LatLngEntity

data class SearchQuickAccessGeomItem(val searchItem: SearchGeomItem) : SearchQuickAccessItem() {
    override fun getViewType(): String? = searchItem.badgeIcon
    override fun getLatLng(): LatLngEntity? = searchItem.searchGeomEntity.getCenterPoint()
    override fun getTitle(): String? = searchItem.icon
    override fun getSubtitle(): String? = searchItem.formattedMainText
    override fun toString(): String = "SearchQuickAccessGeomItem(searchItem=$searchItem)"
}
