/*
 * Lists the kinds of point used for routing: a domain entity, a saved place that may be null, a
 * current-location marker, and a titled coordinate that converts to a geo point. Only the
 * coordinate variant holds raw coordinates, and code consuming a point must branch on its kind.
 */
package navigation.models

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import search.items.SearchQuickAccessItem

sealed class RoutingPoint {

    class EntityPoint(
        val entity: RoutingPointEntity
    ) : RoutingPoint()

    class SavedPlacePoint(
        val savedPlace: SavedPlaceEntity?
    ) : RoutingPoint()

    object CurrentLocationPoint : RoutingPoint()

    class CoordinatePoint(
        private val latLng: LatLngEntity,
        val title: String
    ) : RoutingPoint() {

        fun toGeoPoint(): RoutingPointEntity.GeoPoint {
           return RoutingPointEntity.GeoPoint(latLng , title)
        }
        /**
         * Throws if the item has no coordinates or no subtitle, because both are forced non-null.
         */
        constructor(item: SearchQuickAccessItem) : this(item.getLatLng()!!, item.getSubtitle()!!)
        constructor(item: SavedPlaceEntity) : this(LatLngEntity(item.lat, item.lng), item.locationName)

    }
}
