/*
 * Wraps a POI search result as a view item. Getters read its view type, texts, icons, location,
 * distance and identifiers from the entity on each access. This is also the item the quick-access
 * mapper wraps for POI results.
 */
package search.items

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.search.SearchPoiEntity

/**
 * Equality and hashCode come from searchPoiEntity alone, since it is the only constructor
 * property.
 */
data class SearchPoiItem(val searchPoiEntity: SearchPoiEntity) : ViewTypedItem() {

    override val viewType: String
        get() = searchPoiEntity.viewType
    val badgeIcon: String?
        get() = searchPoiEntity.badgeIcon
    val centerPoint: LatLngEntity?
        get() = searchPoiEntity.centerPoint
    val distance: String?
        get() = searchPoiEntity.distance
    val extraInfoText: String?
        get() = searchPoiEntity.extraInfoText
    val icon: String?
        get() = searchPoiEntity.icon
    val id: String?
        get() = searchPoiEntity.id
    val formattedMainText: String
        get() = searchPoiEntity.formattedMainText
    val poiToken: String?
        get() = searchPoiEntity.poiToken
    val secondStageId: String?
        get() = searchPoiEntity.secondStageId
    val formattedSubText: String?
        get() = searchPoiEntity.formattedSubText
    val thumbnail: String?
        get() = searchPoiEntity.thumbnail

    override fun toString(): String = "SearchPoiItem(searchPoiEntity=$searchPoiEntity)"
}
