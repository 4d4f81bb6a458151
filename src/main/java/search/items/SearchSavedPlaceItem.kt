/*
 * Reads the address, id and name of a saved place through the entity's nested savedPlacesEntity.
 * viewType is not overridden, so it stays null.
 */
package search.items

import ir.obredex.domain.entity.search.SearchSavedPlaceEntity

data class SearchSavedPlaceItem(val searchSavedPlaceEntity: SearchSavedPlaceEntity) : ViewTypedItem() {
    val address: String?
        get() = searchSavedPlaceEntity.savedPlacesEntity.address

    val placeId: String
        get() = searchSavedPlaceEntity.savedPlacesEntity.id

    val locationName: String
        get() = searchSavedPlaceEntity.savedPlacesEntity.locationName
}
