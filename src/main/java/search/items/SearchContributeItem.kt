/*
 * Wraps a contribution prompt for a place. The place's name, token, distance and center point are
 * read through the entity's contributePoiIndo. The review text starts as the entity's review and
 * can then be edited on the item.
 */
package search.items

import com.mapbox.geojson.Point
import ir.obredex.domain.entity.search.SearchContributeEntity

data class SearchContributeItem(val searchContributeEntity: SearchContributeEntity) : ViewTypedItem() {

    override val viewType: String?
        get() = searchContributeEntity.viewType
    val centerPoint: Point?
        get() = searchContributeEntity.contributePoiIndo.centerPoint
    val distance: String
        get() = searchContributeEntity.contributePoiIndo.distance
    val fullText: String?
        get() = searchContributeEntity.fullText
    val id: String
        get() = searchContributeEntity.id
    val poiName: String
        get() = searchContributeEntity.contributePoiIndo.poiName
    val poiToken: String
        get() = searchContributeEntity.contributePoiIndo.poiToken
    /**
     * Copied into reviewText once, at construction. Later edits to reviewText neither reach the
     * entity nor change the item's data-class equality, since body properties are left out of
     * equals.
     */
    val review: String
        get() = searchContributeEntity.review

    // Editable review text, starting from the entity's review
    var reviewText: String = review

    val thumbnail: String?
        get() = searchContributeEntity.thumbnail
    val type: String
        get() = searchContributeEntity.type

}
