/*
 * Wraps an exact city match for the search list. Plain getters forward its fields from the entity.
 * The button getter turns the entity's buttons into action button items whose routing targets
 * carry the city's main text as their label. toExplorableEntity repackages the same data as a
 * SearchExplorableEntity, so the city can be handled like any explorable result.
 */
package search.items

import com.mapbox.geojson.Geometry
import app.factory3.DynamiteActionButtonItem
import app.factory3.toItems
import app.geo.pointToEntity
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.search.SearchCityExactEntity
import ir.obredex.domain.entity.search.SearchExplorableEntity

data class SearchCityExactItem(val searchExactEntity: SearchCityExactEntity) : ViewTypedItem() {

    override val viewType: String?
        get() = searchExactEntity.viewType
    val badgeIcon: String?
        get() = searchExactEntity.badgeIcon

    // Navigation targets of the buttons are routed to the button's point, labelled with the main text
    val buttonItems: List<DynamiteActionButtonItem>?
        get() = searchExactEntity.buttons?.let { buttons ->
            buttons.toItems { RoutingPointEntity.GeoPoint(it.point.pointToEntity(), mainText) }
        }

    val centerPoint: LatLngEntity
        get() = searchExactEntity.centerPoint
    val distance: String
        get() = searchExactEntity.distance
    val formattedMainText: String
        get() = searchExactEntity.formattedMainText
    val formattedSubText: String
        get() = searchExactEntity.formattedSubText
    val geometry: Geometry
        get() = searchExactEntity.geometry
    val icon: String
        get() = searchExactEntity.icon
    val id: String
        get() = searchExactEntity.id
    val images: List<String>
        get() = searchExactEntity.images
    val mainText: String
        get() = searchExactEntity.mainText
    val subText: String
        get() = searchExactEntity.subText

    /**
     * Copies the item's fields into a new SearchExplorableEntity, with exploreId set to an empty
     * string. The center point becomes a two-element list with longitude first, as GeoJSON
     * positions are ordered. For example, latitude 35.7 and longitude 51.4 give [51.4, 35.7].
     */
    fun toExplorableEntity() = SearchExplorableEntity(
        viewType = searchExactEntity.viewType,
        mainText = mainText,
        formattedMainText = formattedMainText,
        subText = subText,
        formattedSubText = formattedSubText,
        icon = icon,
        badgeIcon = badgeIcon,
        distance = distance,
        exploreId = "",
        id = id,
        geometry = geometry,
        centerPointArray = listOf(centerPoint.longitude, centerPoint.latitude)
    )
}
