/*
 * Wraps a saved place for the shortcut list and exposes its location type, name, coordinates and
 * routing form. equals and hashCode depend only on the wrapped entity, so the adapter's
 * areContentsTheSame treats two items that wrap equal entities as unchanged and skips rebinding
 * them.
 */
package shortcut

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class ShortcutFavoriteItem(private val favoritePlacesEntity: SavedPlaceEntity) : ShortcutItem() {

    fun getLocationType(): Int {
        return favoritePlacesEntity.locationType
    }

    /**
     * Builds a new LatLngEntity from the entity's lat and lng on every call.
     */
    fun toLatLng(): LatLngEntity {
        return LatLngEntity(favoritePlacesEntity.lat, favoritePlacesEntity.lng)
    }

    fun getLocationName(): String {
        return favoritePlacesEntity.locationName
    }

    fun toRoutingPoint(): RoutingPointEntity.SavedPlace {
        return favoritePlacesEntity.toRoutingPointEntity()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortcutFavoriteItem) return false

        if (favoritePlacesEntity != other.favoritePlacesEntity) return false

        return true
    }

    override fun hashCode(): Int {
        return favoritePlacesEntity.hashCode()
    }

    override fun toString(): String {
        return "ShortcutFavoriteItem(favoritePlacesEntity=$favoritePlacesEntity)"
    }

}
