/*
 * Holds immutable saved-places state and answers two lookups against it. Both lookups check home
 * first, then work, then otherSavedPlaces in list order, and return the first match or null; the
 * category, pending and shortcut fields are carried along but not read by them.
 */
package app.state

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.SavedPlaceShortcutEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import kotlin.math.abs

data class SavedPlacesStoreState(

    val home: SavedPlaceEntity? = null,
    val work: SavedPlaceEntity? = null,
    val savedPlaceCategories: List<SavedPlaceCategoryEntity> = emptyList(),
    val savedPlacesForCategory: List<SavedPlaceEntity> = emptyList(),
    val savedPlaceCandidate: SavedPlaceEntity? = null,
    val selectedCategory: SavedPlaceCategoryEntity? = null,
    val pendingCategory: SavedPlaceCategoryEntity? = null,
    val otherSavedPlaces: List<SavedPlaceEntity> = emptyList(),
    val onMapCategories: List<String> = emptyList(),
    val selectedSavedPlaceEntity: SavedPlaceEntity? = null,
    val pendingFavoriteForAdd: SavedPlaceEntity? = null,
    val pendingFavoriteForDelete: SavedPlaceEntity? = null,
    val savedPlavesPageState: Int = 1003,
    val searchLatestQuery: String = "",
    val latestUserLocation: LatLngEntity? = null,
    val savedPlaceShortcuts: List<SavedPlaceShortcutEntity> = emptyList()
) {
    /**
     * Matches by coordinate proximity, so a point within tolerance of both home and work resolves
     * to home.
     */
    fun findSavedPlaceByLatLng(latLngEntity: LatLngEntity): SavedPlaceEntity? {

        // Check home
        home?.let {
            if (isNearLocation(it, latLngEntity.latitude, latLngEntity.longitude)) {
                return it
            }
        }

        // Check work
        work?.let {
            if (isNearLocation(it, latLngEntity.latitude, latLngEntity.longitude)) {
                return it
            }
        }

        // Check other saved places
        return otherSavedPlaces.firstOrNull { place ->
            isNearLocation(place, latLngEntity.latitude, latLngEntity.longitude)
        }
    }

    /**
     * When home or work is null the safe call yields null, which never equals the non-null poiId,
     * so the check falls through.
     */
    fun findSavedPlaceByPoiId(poiId: String): SavedPlaceEntity? {
        if (home?.token == poiId) return home
        if (work?.token == poiId) return work
        return otherSavedPlaces.firstOrNull { it.token == poiId }
    }

    // Helper function to check if a saved place is near the given coordinates
    private fun isNearLocation(
        savedPlace: SavedPlaceEntity,
        lat: Double,
        lng: Double
    ): Boolean {
        // Tolerance applies to each axis separately, in lat/lng units, giving a square box: saved
        // lat 35.000005 against 35.000012 differs by 7e-06 and passes, against 35.00002 differs by
        // 1.5e-05 and fails.
        val distanceThreshold = 1e-05

        // Strict less-than: a difference of exactly the threshold is not near.
        return abs(savedPlace.lat - lat) < distanceThreshold &&
            abs(savedPlace.lng - lng) < distanceThreshold
    }
}
