/*
 * Reads a saved place by id, or the closest one to a location within a radius that defaults to
 * 50.0; the closest lookup's Result may hold null.
 */
package app.data.repository

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

interface SavedPlaceRepository {
    suspend fun getSavedPlace(id: String): Result<SavedPlaceEntity>

    suspend fun getClosestSavedPlace(
        location: LatLngEntity,
        radius: Double = 50.0
    ): Result<SavedPlaceEntity?>
}
