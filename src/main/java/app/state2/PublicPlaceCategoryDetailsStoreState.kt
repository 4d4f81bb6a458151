/*
 * Holds the state for showing one public saved-place category: the request, the category on
 * screen, an error, and separate loading flags for the details and the bookmark action.
 */
package app.state2

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoryDetailsRequestEntity
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity

data class PublicPlaceCategoryDetailsStoreState(
    val request: PublicPlaceCategoryDetailsRequestEntity? = null,
    val showingCategory: PublicSavedPlaceCategoryEntity? = null,
    val error: BaladException? = null,
    val loading: Boolean = false,
    val isBookmarkLoading: Boolean = false
)
