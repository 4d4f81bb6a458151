/*
 * Wraps an advert banner entity for the search list. Its getters read the entity's advert
 * properties each time they are called, while the image aspect ratio is worked out once, when the
 * item is built.
 */
package search.items

import app.factory3.DynamiteActionItem
import app.factory3.toItem
import app.ui.util2.TextViewBuilder
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.search.SearchAdvertBannerEntity
import ir.obredex.domain.entity.search.advert.SearchAdvertProperties
import app.geo.pointToEntity

data class SearchAdvertBannerItem(val entity: SearchAdvertBannerEntity) : ViewTypedItem() {
    val advertProperties: SearchAdvertProperties
        get() = entity.searchAdvertProperties

    /**
     * Computed once at construction from the advert's image width and height, and writable
     * afterwards. Because it is declared in the body, it takes no part in the data class's equals
     * or hashCode.
     */
    var imageAspectRatio = TextViewBuilder.calculateRatio(
        advertProperties.imageWidth,
        advertProperties.imageHeight
    )

    /**
     * Overrides the inherited null with the entity's own view type.
     */
    override val viewType: String?
        get() = entity.viewType

    // Navigation targets of the click action are routed to the action's point
    val clickAction: DynamiteActionItem?
        get() = run {
            // Yields null when the advert has no click action.
            advertProperties.clickAction?.let { action ->
                action.toItem { RoutingPointEntity.GeoPoint(it.point.pointToEntity(), "") }
            }
        }

    val id: String
        get() = entity.id
}
