/*
 * Suspend lookups of saved places by id or by nearness. getClosestNeighbourPlace defaults distance
 * to 50.0, and its Result may hold null.
 */
package analytics

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

interface SavedPlaceApi {
    suspend fun getSavedPlace(id: String): Result<SavedPlaceEntity>

    suspend fun getClosestNeighbourPlace(location: LatLngEntity, distance: Double = 50.0): Result<SavedPlaceEntity?>
}
