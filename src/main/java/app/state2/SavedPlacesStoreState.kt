/*
 * Keeps saved-places state and offers two lookups that check home first, then work, then
 * otherSavedPlaces, returning the first match or null. Finding by location allows a small
 * coordinate tolerance, while finding by token needs an exact match.
 */
package app.state2

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.SavedPlaceShortcutEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import kotlin.math.abs

data class SavedPlacesStoreState(
    val home: SavedPlaceEntity? = null,
    val work: SavedPlaceEntity? = null,
    val savedPlaceCategories: List<SavedPlaceCategoryEntity> = listOf(),
    val savedPlacesForCategory: List<SavedPlaceEntity> = listOf(),
    val savedPlaceCandidate: SavedPlaceEntity? = null,
    val selectedCategory: SavedPlaceCategoryEntity? = null,
    val pendingCategory: SavedPlaceCategoryEntity? = null,
    val otherSavedPlaces: List<SavedPlaceEntity> = listOf(),
    val onMapCategories: List<String> = listOf(),
    val selectedSavedPlaceEntity: SavedPlaceEntity? = null,
    val pendingFavoriteForAdd: SavedPlaceEntity? = null,
    val pendingFavoriteForDelete: SavedPlaceEntity? = null,
    val savedPlacesPageState: Int = 1003,
    val searchLatestQuery: String = "",
    val latestUserLocation: LatLngEntity? = null,
    val savedPlaceShortcuts: List<SavedPlaceShortcutEntity> = listOf()
) {
    fun findByLocation(latLngEntity: LatLngEntity): SavedPlaceEntity? {
        // Order decides overlaps: if home and a listed place are both within tolerance, home wins.
        // A null home or work is skipped, because the safe call yields null rather than true.
        return when {
            home?.isNearLocation(latLngEntity.latitude, latLngEntity.longitude) == true -> {
                home
            }
            work?.isNearLocation(latLngEntity.latitude, latLngEntity.longitude) == true -> {
                work
            }
            else -> otherSavedPlaces.find { it.isNearLocation(latLngEntity.latitude, latLngEntity.longitude) }
        }
    }

    /**
     * With duplicate tokens, the first in home, work, list order is returned. A null home or work
     * never matches, since null never equals the non-null poiId.
     */
    fun findByToken(poiId: String): SavedPlaceEntity? {
        return when {
            home?.token == poiId -> {
                home
            }
            work?.token == poiId -> {
                work
            }
            else -> otherSavedPlaces.find { it.token == poiId }
        }
    }

    // Both coordinates must lie within 1e-5 degrees of the given point.
    private fun SavedPlaceEntity.isNearLocation(latitude: Double, longitude: Double): Boolean {
        // Example: a stored latitude 0.000005 away from the given point passes, but 0.00002 away
        // fails even if longitude is exact.
        return abs(this.lat - latitude) < 0.00001 && abs(this.lng - longitude) < 0.00001
    }
}
