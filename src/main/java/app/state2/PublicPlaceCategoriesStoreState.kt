/*
 * Immutable state for a page of public saved-place categories, plus a separate bookmarked section
 * with its own load status.
 */
package app.state2

import ir.obredex.domain.entity.LoadingErrorTypeEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.savedplaces.PublicBookmarksSectionResponseEntity
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesRequestEntity
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity

/**
 * The title starts empty and the request null; the bookmarked section's status defaults to Gone
 * and is tracked apart from the page's own loading flag and error.
 */
data class PublicPlaceCategoriesStoreState(
    val pageTitle: String = "",
    val categories: List<PublicSavedPlaceCategoryEntity> = emptyList(),
    val pageLoadError: BaladException? = null,
    val isPageLoading: Boolean = false,

    val request: PublicPlaceCategoriesRequestEntity? = null,

    val bookmarkedSectionLoadingErrorTypeEntity: LoadingErrorTypeEntity = LoadingErrorTypeEntity.Gone,
    val bookmarkedSectionResponse: PublicBookmarksSectionResponseEntity? = null,
)
