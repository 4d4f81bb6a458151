/*
 * Describes the read-only queries on saved places: lists, shortcuts, categories, home and work
 * entries, the current selection, and lookups by coordinates or name.
 */
package app.store

import ir.obredex.domain.entity.SavedPlaceShortcutEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

interface SavedPlacesStateHolder {
    val savedPlacesList: List<SavedPlaceEntity>
    val favoritePlaces: List<SavedPlaceEntity>
    /**
     * The nullable result allows for no saved place at these coordinates.
     */
    fun findSavedPlaceAt(lat: Double, lng: Double): SavedPlaceEntity?
    val shortcuts: List<SavedPlaceShortcutEntity>
    val homePlace: SavedPlaceEntity?
    val savedPlaceCategories: List<SavedPlaceCategoryEntity>
    val recentPlaces: List<SavedPlaceEntity>
    /**
     * Also nullable, for a name that matches nothing.
     */
    fun findSavedPlaceByName(name: String): SavedPlaceEntity?
    val workPlace: SavedPlaceEntity?
    val selectedPlace: SavedPlaceEntity?
    val selectedCategory: SavedPlaceCategoryEntity?
    val placeCount: Int
    val defaultCategory: SavedPlaceCategoryEntity?
    val savedPlaceEntity: SavedPlaceEntity?
}
