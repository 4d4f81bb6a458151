/*
 * Bookmark state that the fragment passes to the header's bindBookmarkState: a title, whether it
 * is bookmarked and whether it is loading.
 */
package app.savedplaces.ui2

data class PublicPlaceCategoryDetailsBookmarkStateItem(
    val title: String,
    val isBookmarked: Boolean,
    val isLoading: Boolean
)
