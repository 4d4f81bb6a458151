/*
 * Holds a public place categories page: title, categories, page loading flag and error, the
 * request entity and a bookmarked section.
 */
package app.state

import ir.obredex.domain.entity.LoadingErrorTypeEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.savedplaces.PublicBookmarksSectionResponseEntity
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesRequestEntity
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity

/**
 * The bookmarked section keeps its own loading/error status, starting at Gone, separate from
 * isPageLoading and pageLoadError.
 */
data class PublicPlaceCategoriesStoreState(
  val pageTitle: String = "",
  val categories: List<PublicSavedPlaceCategoryEntity> = emptyList(),
  val pageLoadError: BaladException? = null,
  val isPageLoading: Boolean = false,
  val request: PublicPlaceCategoriesRequestEntity? = null,
  val bookmarkedSectionLoadingErrorTypeEntity: LoadingErrorTypeEntity =
    LoadingErrorTypeEntity.Gone,
  val bookmarkedSectionResponse: PublicBookmarksSectionResponseEntity? = null,
)
