/*
 * Wraps one exact explore result as a list row. Each property is a getter that reads the wrapped
 * entity on every access, so the row holds no copies of its own.
 */
package search.items

import app.factory3.DynamiteActionButtonItem
import app.factory3.toItems
import app.geo.pointToEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.search.SearchExploreExactEntity

/**
 * Exact explore match row with its images; like the city row, its buttons route to the button's
 * point labelled with the main text.
 */
data class PlaceholderItem(val searchExploreExactEntity: SearchExploreExactEntity) : ViewTypedItem() {

    /**
     * Replaces the base view type with the entity's, which may be null.
     */
    override val viewType: String?
        get() = searchExploreExactEntity.viewType
    val id: String
        get() = searchExploreExactEntity.id
    val mainText: String
        get() = searchExploreExactEntity.mainText
    val formattedMainText: String
        get() = searchExploreExactEntity.formattedMainText
    val formattedSubText: String
        get() = searchExploreExactEntity.formattedSubText
    val icon: String
        get() = searchExploreExactEntity.icon
    val distance: String
        get() = searchExploreExactEntity.distance
    val images: List<String>
        get() = searchExploreExactEntity.images

    /**
     * Null when the entity has no buttons. Otherwise the lambda turns each button's point into a
     * routing GeoPoint labelled with this row's mainText.
     */
    val buttonItems: List<DynamiteActionButtonItem>?
        get() = searchExploreExactEntity.buttons?.toItems {
            RoutingPointEntity.GeoPoint(it.point.pointToEntity(), mainText)
        }
}
