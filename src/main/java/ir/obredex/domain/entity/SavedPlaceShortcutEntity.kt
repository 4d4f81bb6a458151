/*
 * Models a shortcut as either a slot for adding a place of some kind or an existing saved place.
 */
package ir.obredex.domain.entity

import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

sealed class SavedPlaceShortcutEntity {
    data class AddPlace(val kind: Int) : SavedPlaceShortcutEntity()
    data class ExistsPlace(val favoritePlacesEntity: SavedPlaceEntity) : SavedPlaceShortcutEntity()
}
