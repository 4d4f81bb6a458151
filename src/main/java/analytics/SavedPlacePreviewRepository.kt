/*
 * Fetches previews for many saved places in one suspending call, returning a Result of previews
 * keyed by string.
 */
package analytics

import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

interface SavedPlacePreviewRepository {
    suspend fun getSavedPlacePreviews(savedPlaces: List<SavedPlaceEntity>): Result<Map<String, PoiSearchPreviewEntity>>
}
