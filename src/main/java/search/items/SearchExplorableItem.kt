/*
 * Read-only view of an explorable search result. Each getter reads the wrapped entity on access,
 * and viewType replaces the inherited null with the entity's value.
 */
package search.items

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.search.SearchExplorableEntity

/**
 * SearchCityExactItem.toExplorableEntity builds this wrapped entity type, so a city match can also
 * be shown through this item.
 */
data class SearchExplorableItem(val searchExplorableEntity: SearchExplorableEntity) : ViewTypedItem() {
    override val viewType: String?
        get() = searchExplorableEntity.viewType
    val badgeIcon: String?
        get() = searchExplorableEntity.badgeIcon
    val centerPoint: LatLngEntity
        get() = searchExplorableEntity.centerPoint
    val distance: String
        get() = searchExplorableEntity.distance

    /**
     * Explore Id
     */
    val exploreId: String
        get() = searchExplorableEntity.exploreId
    val icon: String
        get() = searchExplorableEntity.icon

    val formattedMainText: String
        get() = searchExplorableEntity.formattedMainText

    val formattedSubText: String
        get() = searchExplorableEntity.formattedSubText
}
