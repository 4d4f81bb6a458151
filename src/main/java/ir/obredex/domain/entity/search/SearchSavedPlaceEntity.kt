/*
 * Wraps a saved place so it can sit in a search result list and be turned into a routing point.
 */
package ir.obredex.domain.entity.search

import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

data class SearchSavedPlaceEntity(
    val savedPlacesEntity: SavedPlaceEntity
) : SearchResultEntity() {

    fun toRoutingPointEntity(): RoutingPointEntity.SavedPlace {
        return RoutingPointEntity.SavedPlace(savedPlacesEntity)
    }
}
