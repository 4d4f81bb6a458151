/*
 * Three suspending calls over public saved-place categories: list them for a request, hide or show
 * one by id, and get one's details.
 */
package app.data.repository

import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesRequestEntity
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesResponseEntity
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoryDetailsRequestEntity
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity

interface PublicPlaceCategoryRepository {

    suspend fun getPublicPlaceCategories(
        request: PublicPlaceCategoriesRequestEntity
    ): Result<PublicPlaceCategoriesResponseEntity>

    /**
     * Passing true for hidden hides the category; Result<Unit> reports only success or failure.
     */
    suspend fun setPublicPlaceCategoryVisibility(
        categoryId: String,
        hidden: Boolean
    ): Result<Unit>

    suspend fun getPublicPlaceCategoryDetails(
        request: PublicPlaceCategoryDetailsRequestEntity
    ): Result<PublicSavedPlaceCategoryEntity>
}
