/*
 * Wraps a product search entity as a view item. Name, price, description, thumbnail and type come
 * from the product itself. Location, distance, POI name and token come from its nested
 * contributePoiIndo object.
 */
package search.items

import com.mapbox.geojson.Point
import ir.obredex.domain.entity.search.SearchProductEntity

/**
 * The entity is private, so callers reach its values only through these getters.
 */
data class SearchProductItem(private val searchProductEntity: SearchProductEntity) : ViewTypedItem() {

    override val viewType: String?
        get() = searchProductEntity.viewType

    val centerPoint: Point?
        get() = searchProductEntity.contributePoiIndo.centerPoint

    val description: String?
        get() = searchProductEntity.description
    val distance: String?
        get() = searchProductEntity.contributePoiIndo.distance
    val id: String
        get() = searchProductEntity.id
    val name: String
        get() = searchProductEntity.name
    val poiName: String?
        get() = searchProductEntity.contributePoiIndo.poiName
    val poiToken: String?
        get() = searchProductEntity.contributePoiIndo.poiToken
    val price: String?
        get() = searchProductEntity.price
    val thumbnail: String?
        get() = searchProductEntity.thumbnail
    val type: String
        get() = searchProductEntity.type

    override fun toString(): String = "SearchProductItem(searchProductEntity=$searchProductEntity)"
}
