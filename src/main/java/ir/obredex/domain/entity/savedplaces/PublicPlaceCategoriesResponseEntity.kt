/*
 * Response pairing a page title with the public categories to list.
 */
package ir.obredex.domain.entity.savedplaces

data class PublicPlaceCategoriesResponseEntity(
    val pageTitle: String,
    val places: List<PublicSavedPlaceCategoryEntity>
)
