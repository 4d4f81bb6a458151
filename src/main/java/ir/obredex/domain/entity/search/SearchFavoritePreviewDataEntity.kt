/*
 * Holds the optional work and home saved places for a search preview; createEmptyData sets both to
 * null, which is exactly the case where isEmpty returns true.
 */
package ir.obredex.domain.entity.search

import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

data class SearchFavoritePreviewDataEntity(
    val workFavorite: SavedPlaceEntity?,
    val homeFavorite: SavedPlaceEntity?,
) {
    companion object {
        fun createEmptyData(): SearchFavoritePreviewDataEntity =
            SearchFavoritePreviewDataEntity(
                workFavorite = null,
                homeFavorite = null
            )
    }

    fun isEmpty() = workFavorite == null && homeFavorite == null
}
