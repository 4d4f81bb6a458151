/*
 * Implements search repository operations over several API sources and the saved-place DAO,
 * passing API failures through dataErrorMapper. Text search builds its request from the query
 * entity in searchWithDataSource, and searchPois narrows that wrapper to point-of-interest items.
 * Both favorite previews read the DAO's first and latest favorites and wrap each outcome in a
 * Pair2, so a failing lookup cannot fail the zip. They then build preview entities from whatever
 * places were found. The result-by-uid, bundle-shortcut and geometry calls each map one API
 * response and translate its errors.
 */
package app.repository

import app.api.BundleStopApi
import app.api.SearchApi
import app.api.SearchResultApi
import app.api.SearchResultByUidApi
import app.data.mapper.DataErrorMapper
import app.data.mapper.FavoriteDataMapper
import app.data.mapper.toSearchGeometryDetail
import app.data.repository.SearchRepository
import app.pool.Pair2
import ir.obredex.data.source.db.SavedPlaceDao
import ir.obredex.domain.entity.FavoritePreviewDataEntity
import ir.obredex.domain.entity.SearchGeometryDetailResultEntity
import ir.obredex.domain.entity.SearchQueryEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.search.SearchFavoritePreviewDataEntity
import ir.obredex.domain.entity.search.SearchPoiEntity
import ir.obredex.domain.entity.search.SearchResultEntity
import ir.obredex.domain.entity.search.SearchResultWrapper
import io.reactivex.Observable
import io.reactivex.Single
import savedplaces.SavedPlaceModel

class SearchRepositoryImpl2(
    private val searchDataSource: BundleStopApi,
    private val searchOutcomeDataSource: SearchApi,
    private val savedPlacesDao: SavedPlaceDao,
    private val dataErrorMapper: DataErrorMapper,
    private val favoriteDataMapper: FavoriteDataMapper,
    private val searchQueryDataSource: SearchResultApi,
    private val searchSecondStageDataSource: SearchResultByUidApi,
) : SearchRepository {

    /**
     * Flattens the wrapper's results into single items and keeps only SearchPoiEntity instances,
     * so other result kinds are dropped and a response with none yields an empty list. Errors
     * arrive already mapped by searchWithDataSource.
     */
    override fun searchPois(searchQueryEntity: SearchQueryEntity): Single<List<SearchPoiEntity>> {
        return searchWithWrapper(searchQueryEntity)
            .toObservable()
            .map {
                it.results
            }
            .flatMap {
                Observable.fromIterable(it)
            }
            .filter { it is SearchPoiEntity }
            .map { it as SearchPoiEntity }
            .toList()
    }

    override fun getFavoritePreview(): Single<FavoritePreviewDataEntity> {
        // a failed lookup is kept in the pair so that the zip still succeeds
        val homeFavoritePlace = savedPlacesDao.observeFirstFavorite()
            .map<Pair2<SavedPlaceModel?, Throwable?>> { Pair2(it, null) }
            .onErrorResumeNext { Single.just(Pair2(null, it)) }

        val workFavoritePlace = savedPlacesDao.observeLatestFavorite()
            .map<Pair2<SavedPlaceModel?, Throwable?>> { Pair2(it, null) }
            .onErrorResumeNext { Single.just(Pair2(null, it)) }

        // zip emits once both wrapped lookups have produced a pair, and each lookup produces one
        // even when it fails.
        return Single.zip(homeFavoritePlace, workFavoritePlace) { homeFavoritePlace, workFavoritePlace ->
            buildFavoritePreview(homeFavoritePlace, workFavoritePlace)
        }
    }

    /**
     * Looks up second-stage results by uid and returns just their list; any failure is replaced by
     * the error dataErrorMapper produces for it.
     */
    override fun getSearchResults(secondStageId: String): Single<List<SearchResultEntity>> {
        return searchSecondStageDataSource.getSearchResultByUid(secondStageId)
            .map {
                it.results
            }
            .onErrorResumeNext { t: Throwable -> Single.error(dataErrorMapper.map(t)) }
    }

    override fun searchWithWrapper(searchQueryEntity: SearchQueryEntity): Single<SearchResultWrapper> {
        // Delegates unchanged, so searchPois and direct callers share one request path and one
        // error mapping.
        return searchWithDataSource(searchQueryEntity)

    }

    override fun getSearchFavoritePreview(): Single<SearchFavoritePreviewDataEntity> {
        // Errors are captured in the pair in the same way as in getFavoritePreview, so a missing
        // favorite becomes null rather than an error.
        val homeFavoritePlace = savedPlacesDao.observeFirstFavorite()
            .map<Pair2<SavedPlaceModel?, Throwable?>> { Pair2(it, null) }
            .onErrorResumeNext { Single.just(Pair2(null, it)) }

        val workFavoritePlace = savedPlacesDao.observeLatestFavorite()
            .map<Pair2<SavedPlaceModel?, Throwable?>> { Pair2(it, null) }
            .onErrorResumeNext { Single.just(Pair2(null, it)) }

        // Here the pairs are first reduced to a Pair2 of places (first favorite, latest favorite)
        // and only then mapped to the preview entity.
        return Single.zip(homeFavoritePlace, workFavoritePlace) { homeFavoritePlace, workFavoritePlace ->
            pairFavoritePlaces(homeFavoritePlace, workFavoritePlace)
        }.map {
            buildSearchFavoritePreview(it)
        }
    }

    override fun getBundleShortcuts(): Single<List<BundleShortcutEntity>> {
        // Unwraps the response's results list; failures go through dataErrorMapper like the other
        // API calls here.
        return searchDataSource.getBundleNotFound()
            .map { it.getResults() }
            .onErrorResumeNext { t: Throwable -> Single.error(dataErrorMapper.map(t)) }
    }

    override fun requestGeometry(
        geometryId: String,
        searchSessionId: String,
        query: String,
        extraParam: String?
    ): Single<SearchGeometryDetailResultEntity> {
        // All four arguments are forwarded as given, including a null extraParam, and the response
        // is converted with toSearchGeometryDetail.
        return searchDataSource.getGeometry(geometryId, searchSessionId, query, extraParam)
            .map { it.toSearchGeometryDetail() }
            .onErrorResumeNext { t: Throwable -> Single.error(dataErrorMapper.map(t)) }
    }

    private fun searchWithDataSource(entity: SearchQueryEntity): Single<SearchResultWrapper> {
        // The query text is trimmed, absent locations and corners are sent as null, and the bundle
        // flag is inverted, so a query with hasBundles true sends false.
        return searchQueryDataSource.searchResults(
            entity.query.trim(),
            entity.currentLocation?.formattedLocation,
            entity.cameraLocation?.formattedLocation,
            entity.searchSessionId,
            entity.indoorToken,
            entity.cameraZoom,
            entity.southWest?.formattedLocation,
            entity.northEast?.formattedLocation,
            !entity.hasBundles,
            entity.resultType,
            entity.pageSource
        ).onErrorResumeNext { t: Throwable -> Single.error(dataErrorMapper.map(t)) }
    }

    private fun buildFavoritePreview(
        homeFavoritePlace: Pair2<SavedPlaceModel?, Throwable?>,
        workFavoritePlace: Pair2<SavedPlaceModel?, Throwable?>,
    ): FavoritePreviewDataEntity {
        // Arguments go latest-then-first: the work pair's place comes first. Neither pair's
        // Throwable is looked at, so a failed lookup simply gives null.
        return FavoritePreviewDataEntity(
            workFavoritePlace.first?.toEntity(),
            homeFavoritePlace.first?.toEntity()
        )
    }

    private fun pairFavoritePlaces(
        homeFavoritePlace: Pair2<SavedPlaceModel?, Throwable?>,
        workFavoritePlace: Pair2<SavedPlaceModel?, Throwable?>
    ): Pair2<SavedPlaceModel?, SavedPlaceModel?> {
        return Pair2(
            homeFavoritePlace.first,
            workFavoritePlace.first
        )
    }

    private fun buildSearchFavoritePreview(
        favoritePair: Pair2<SavedPlaceModel?, SavedPlaceModel?>,
    ): SearchFavoritePreviewDataEntity {
        // Same order as buildFavoritePreview: the second (latest) place comes first and the first
        // favorite comes second.
        return SearchFavoritePreviewDataEntity(
            favoritePair.second?.toEntity(),
            favoritePair.first?.toEntity()
        )
    }
}
