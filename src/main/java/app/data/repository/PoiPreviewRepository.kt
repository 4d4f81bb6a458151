/*
 * Gets search previews for a list of saved places in one suspending call, returned as a
 * String-keyed map inside Result.
 */
package app.data.repository

import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

interface PoiPreviewRepository {
    suspend fun getSavedPlacesPreviews(
        savedPlaces: List<SavedPlaceEntity>
    ): Result<Map<String, PoiSearchPreviewEntity>>
}
