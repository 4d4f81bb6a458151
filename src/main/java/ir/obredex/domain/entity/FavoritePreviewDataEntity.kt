/*
 * Pairs the optional work and home saved places for a preview.
 */
package ir.obredex.domain.entity

import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

data class FavoritePreviewDataEntity(
    val workFavorite: SavedPlaceEntity?,
    val homeFavorite: SavedPlaceEntity?
)
