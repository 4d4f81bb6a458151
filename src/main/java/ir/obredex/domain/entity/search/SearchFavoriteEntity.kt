/*
 * Wraps a favorite place as one kind of search result.
 */
package ir.obredex.domain.entity.search

import ir.obredex.domain.entity.FavoritePlacesEntity

data class SearchFavoriteEntity(val favoritePlacesEntity: FavoritePlacesEntity) : SearchResultEntity()
