/*
 * Groups the public bookmarked categories with one explore button for a single section.
 */
package ir.obredex.domain.entity.savedplaces

data class PublicBookmarksSectionResponseEntity(
    val bookmarkedCategories: List<PublicSavedPlaceCategoryEntity>,
    val exploreButton: PublicBookmarksExploreButtonEntity
)
