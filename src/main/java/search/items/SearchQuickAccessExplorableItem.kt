/*
 * Adapts an explorable search item to the quick-access contract. Every getter delegates to a field
 * of the wrapped item, and the location comes from its centerPoint.
 */
package search.items

import ir.obredex.domain.entity.LatLngEntity

data class SearchQuickAccessExplorableItem(val searchItem: SearchExplorableItem) :
    SearchQuickAccessItem() {
    override fun getViewType(): String? = searchItem.badgeIcon
    override fun getLatLng(): LatLngEntity? = searchItem.centerPoint
    override fun getTitle(): String? = searchItem.icon
    override fun getSubtitle(): String? = searchItem.formattedMainText
    override fun toString(): String = "SearchQuickAccessExplorableItem(searchItem=$searchItem)"
}
