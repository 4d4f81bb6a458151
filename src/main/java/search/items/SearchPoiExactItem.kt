/*
 * Wraps an exact-match POI search entity as a view item in two sealed variants: a plain one, and
 * an advert one that also exposes advert properties. Both share the base getters, which read the
 * entity on access. Badges are computed once at construction, while routing buttons are rebuilt on
 * each read. The private constructor means these two nested classes are the only subclasses.
 */
package search.items

import app.data.mapper.toBadgeModel
import app.factory3.DynamiteActionButtonItem
import app.factory3.toItems
import app.inlineicon.InlineIcon
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.search.SearchPoiExactEntity
import ir.obredex.domain.entity.search.advert.SearchAdvertProperties

sealed class SearchPoiExactItem private constructor(
    val searchPoiExactEntity: SearchPoiExactEntity
) : ViewTypedItem() {

    override val viewType: String
        get() = searchPoiExactEntity.viewType

    /**
     * Computed once when the item is created, unlike the getters. Null when the entity has no poi
     * badges.
     */
    val badges: List<InlineIcon>? =
        searchPoiExactEntity.poiBadges?.map { it.toBadgeModel() }

    val buttons: List<DynamiteActionButtonItem>?
        get() {
            // Each navigation action becomes a Poi routing target built from the entity's POI
            // preview, with its location replaced by the action's point.
            return searchPoiExactEntity.buttons?.toItems { navigationAction ->
                RoutingPointEntity.Poi(
                    searchPoiExactEntity.toSearchPoiEntity().toPoi().copy(location = navigationAction.point)
                )
            }
        }

    val distance: String?
        get() = searchPoiExactEntity.distance

    val icon: String?
        get() = searchPoiExactEntity.icon

    val id: String
        get() = searchPoiExactEntity.id

    val images: List<String>
        get() = searchPoiExactEntity.images

    val formattedMainText: String
        get() = searchPoiExactEntity.formattedMainText

    val poiToken: String?
        get() = searchPoiExactEntity.poiToken


    val formattedSubText: String?
        get() = searchPoiExactEntity.formattedSubText

    val poiPreview: PoiEntity.Preview
        get() = searchPoiExactEntity.toSearchPoiEntity().toPoi()

    data class SimplePoiItem(
        private val exactEntity: SearchPoiExactEntity
    ) : SearchPoiExactItem(
        searchPoiExactEntity = exactEntity
    ) {
        // Data class equality uses only exactEntity, so two items holding equal entities are
        // equal.
        override fun toString(): String = "Simple(exactEntity=$exactEntity)"
    }

    data class AdvertItem(
        private val exactEntity: SearchPoiExactEntity
    ) : SearchPoiExactItem(
        searchPoiExactEntity = exactEntity
    ) {
        val advertProperties: SearchAdvertProperties?
            get() = exactEntity.advertProperties

        override fun toString(): String = "Advert(exactEntity=$exactEntity)"
    }
}
