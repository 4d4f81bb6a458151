/*
 * Wraps an exact-match passage search entity as a view item. Each getter reads the entity on every
 * access and caches nothing.
 */
package search.items

import app.factory3.DynamiteActionButtonItem
import app.factory3.toItems
import app.geo.pointToEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.search.SearchPassageExactEntity

data class SearchPassageExactItem(
    private val searchExactEntity: SearchPassageExactEntity
) : ViewTypedItem() {

    override val viewType: String
        get() = searchExactEntity.viewType

    /**
     * Exposes the private entity for callers that need fields this class does not forward.
     */
    fun getSearchPassageExactEntity() = searchExactEntity

    /**
     * Rebuilt on every read, and null when the entity has no buttons. The lambda given to toItems
     * turns a navigation action into a GeoPoint routing target at that action's point, labelled
     * with this item's mainText.
     */
    val buttons: List<DynamiteActionButtonItem>?
        get() {
            return searchExactEntity.buttons?.toItems { navigationAction ->
                RoutingPointEntity.GeoPoint(
                    navigationAction.point.pointToEntity(),
                    mainText
                )
            }
        }
    val distance: String?
        get() = searchExactEntity.distance
    val formattedMainText: String
        get() = searchExactEntity.formattedMainText
    val icon: String?
        get() = searchExactEntity.icon
    val id: String?
        get() = searchExactEntity.id
    val images: List<String>
        get() = searchExactEntity.images
    val mainText: String
        get() = searchExactEntity.mainText
    val formattedSubText: String
        get() = searchExactEntity.formattedSubText

    override fun toString(): String = "SearchPassageExactItem(searchExactEntity=$searchExactEntity)"
}
