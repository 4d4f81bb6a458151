/*
 * Suspend calls for public place categories: list them, fetch one category's details, and switch a
 * category on or off. Each call wraps its outcome in Result, so callers inspect the returned value
 * for the outcome.
 */
package analytics

import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesRequestEntity
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesResponseEntity
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoryDetailsRequestEntity
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity

interface PlaceCategoryApi {
    suspend fun getPlaceCategories(request: PublicPlaceCategoriesRequestEntity): Result<PublicPlaceCategoriesResponseEntity>

    suspend fun getPlaceCategoryDetails(request: PublicPlaceCategoryDetailsRequestEntity): Result<PublicSavedPlaceCategoryEntity>

    /**
     * Result<Unit> carries only success or failure, with no data.
     */
    suspend fun toggleCategory(categoryId: String, enabled: Boolean): Result<Unit>
}
