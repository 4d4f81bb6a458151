/*
 * Declares Rx Single search calls: favorite previews, combined search, search by plain string, POI
 * search, geometry lookup and shortcuts.
 */
package analytics

import io.reactivex.Single
import ir.obredex.domain.entity.FavoritePreviewDataEntity
import ir.obredex.domain.entity.SearchGeometryDetailResultEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.search.SearchFavoritePreviewDataEntity
import ir.obredex.domain.entity.search.SearchPoiEntity
import ir.obredex.domain.entity.search.SearchResultEntity
import ir.obredex.domain.entity.search.SearchResultWrapper

/**
 * Interface for repository interactions for search api request and response
 */
interface SearchRepository {

    fun getFavoritePreviews(): Single<FavoritePreviewDataEntity>

    fun getSearchFavoritePreviews(): Single<SearchFavoritePreviewDataEntity>

    /**
     * Returns a SearchResultWrapper, while searchPois returns a plain list, although both take the
     * same SearchQueryEntity input.
     */
    fun searchAll(query: SearchQueryEntity): Single<SearchResultWrapper>

    /**
     * Takes a raw query string, unlike searchAll and searchPois.
     */
    fun searchResults(query: String): Single<List<SearchResultEntity>>

    fun searchPois(query: SearchQueryEntity): Single<List<SearchPoiEntity>>

    /**
     * referenceId defaults to null, so callers may pass only name, id and timestamp. The timestamp
     * is passed as a string.
     */
    fun requestGeometry(name: String, id: String, timestamp: String, referenceId: String? = null)
            : Single<SearchGeometryDetailResultEntity>

    fun getShortcuts(): Single<List<BundleShortcutEntity>>
}
