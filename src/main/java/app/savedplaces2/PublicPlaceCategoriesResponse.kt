/*
 * Gson-mapped response holding a page title and public place categories, which converts to the
 * domain entity.
 */
package app.savedplaces2

import app.savedplaces.SavedPlaceCategoryResponse
import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesResponseEntity

data class PublicPlaceCategoriesResponse(
    @SerializedName("page_title") var pageTitle: String,
    @SerializedName("categories") var categories: List<SavedPlaceCategoryResponse>
) {
    /**
     * Maps each category through toPublicEntity in order and passes the page title through
     * unchanged.
     */
    fun toEntity(): PublicPlaceCategoriesResponseEntity {
        return PublicPlaceCategoriesResponseEntity(pageTitle, categories.map { it.toPublicEntity() })
    }
}
