/*
 * Models a route endpoint as one of three kinds: a point of interest, a bare coordinate with an
 * optional title, or a saved place. Each kind exposes coordinates and a title.
 */
package ir.obredex.domain.entity

import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

sealed class RoutingPointEntity {
    abstract val latLngEntity: LatLngEntity
    abstract val title: String?

    data class Poi(val poiEntity: PoiEntity) : RoutingPointEntity() {
        // Evaluated once at construction; a poiEntity whose location is null makes creating Poi
        // throw NullPointerException.
        override val latLngEntity =
            LatLngEntity(poiEntity.location!!.latitude(), poiEntity.location!!.longitude())
        override val title = poiEntity.name
        val poiId = poiEntity.id
    }

    data class GeoPoint(
        override val latLngEntity: LatLngEntity,
        override val title: String?
    ) : RoutingPointEntity()

    data class SavedPlace(val savedPlace: SavedPlaceEntity) : RoutingPointEntity() {
        /**
         * Coordinates and title are copied at construction.
         */
        override val latLngEntity: LatLngEntity =
            LatLngEntity(savedPlace.lat, savedPlace.lng)
        override val title: String? = savedPlace.locationName
    }
}
