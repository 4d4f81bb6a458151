/*
 * Search contract in which every call returns an RxJava Single. It covers POI search and a wrapped
 * search that both take a SearchQueryEntity, a plain string search, favorite previews in two
 * shapes, bundle shortcuts, and geometry detail for a kind and id pair.
 */
package app.data.repository

import io.reactivex.Single
import ir.obredex.domain.entity.FavoritePreviewDataEntity
import ir.obredex.domain.entity.SearchGeometryDetailResultEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.search.SearchFavoritePreviewDataEntity
import ir.obredex.domain.entity.search.SearchPoiEntity
import ir.obredex.domain.entity.search.SearchResultEntity
import ir.obredex.domain.entity.search.SearchResultWrapper

interface SearchRepository {
    fun searchPois(searchQueryEntity: SearchQueryEntity): Single<List<SearchPoiEntity>>
    fun getFavoritePreview(): Single<FavoritePreviewDataEntity>
    fun getSearchResults(query: String): Single<List<SearchResultEntity>>
    fun searchWithWrapper(searchQueryEntity: SearchQueryEntity): Single<SearchResultWrapper>
    fun getSearchFavoritePreview(): Single<SearchFavoritePreviewDataEntity>
    fun getBundleShortcuts(): Single<List<BundleShortcutEntity>>
    /**
     * Overriding functions inherit the default null for includeGeoJson and cannot redeclare it;
     * Java callers must pass all four arguments.
     */
    fun requestGeometry(kind: String, id: String, requestId: String, includeGeoJson: String? = null): Single<SearchGeometryDetailResultEntity>
}
