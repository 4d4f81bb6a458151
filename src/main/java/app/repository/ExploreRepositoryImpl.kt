/*
 * Fetches Explore data through ExploreApi and converts any failure into the app's error type with
 * DataErrorMapper. Feed and POI-post responses get one more step before they are returned. Each
 * Post holder in the response has its saved-place field cleared. That field is then filled from
 * the local SavedPlaceDao, using the post's POI id. The same resolving step serves
 * getExploreFeedHolders, which works on a list the caller already has and makes no network call.
 */
package app.repository

import app.api.DynamicUrlApi
import app.api.ExploreApi
import app.data.mapper.DataErrorMapper
import app.data.repository.ExploreRepository
import explore2.ExploreListingsResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ir.obredex.data.source.db.SavedPlaceDao
import ir.obredex.domain.entity.discover.explore.ExploreListingsEntity
import ir.obredex.domain.entity.discover.explore.ExploreRegionListingRequestEntity
import ir.obredex.domain.entity.discover.explore.poilist.ExplorePoiListRequestEntity
import ir.obredex.domain.entity.discover.explore.poilist.ExplorePoiListResponseEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedSuggestionSubmitRequestEntity

class ExploreRepositoryImpl(
        private val exploreDataSource: ExploreApi,
        private val externalUrlDataSource: DynamicUrlApi,
        private val dataErrorMapper: DataErrorMapper,
        private val savedPlaceDao: SavedPlaceDao,
) : ExploreRepository {

    /**
     * Error mapping sits after mapFeedResponse, so a failing local saved-place lookup is mapped
     * the same way as a network failure.
     */
    override fun getExploreFeed(request: ExploreFeedRequestEntity): Single<ExploreFeedResponseEntity> =
            exploreDataSource.fetchFeed(request)
                    .mapFeedResponse()
                    .onErrorResumeNext { t: Throwable -> Single.error(dataErrorMapper.map(t)) }

    override fun submitExploreFeedSuggestion(request: ExploreFeedSuggestionSubmitRequestEntity): Completable =
            exploreDataSource.submitFeedSuggestion(request)
                    .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }

    /**
     * Resolves the given holders against local saved places only; the list order is kept and
     * errors are passed on unmapped.
     */
    override fun getExploreFeedHolders(entities: List<ExploreFeedHolderEntity>) =
            Observable.fromIterable(entities)
                    .resolvePostHolders()
                    .toList()

    /**
     * Only the request's exploreId is sent; the raw listings response is turned into the domain
     * entity before error mapping.
     */
    override fun getExploreRegionListings(request: ExploreRegionListingRequestEntity): Single<ExploreListingsEntity> =
            exploreDataSource.getListing(request.exploreId)
                    .map(ExploreListingsResponse::toListingsEntity)
                    .onErrorResumeNext { t: Throwable -> Single.error(dataErrorMapper.map(t)) }

    /**
     * The list token, last token and page size go to the API unchanged, so paging is left to the
     * caller.
     */
    override fun getExplorePoiList(request: ExplorePoiListRequestEntity): Single<ExplorePoiListResponseEntity> =
            exploreDataSource.listPoiList(request.listToken, request.lastToken, request.pageSize)
                    .onErrorResumeNext { t: Throwable -> Single.error(dataErrorMapper.map(t)) }

    override fun getPoiPostsListing(
            poiToken: String,
            request: ir.obredex.domain.entity.discover.explore.tab.PoiPostsListingRequestEntity,
    ) = exploreDataSource.listPoiPosts(poiToken, request)
            .mapPoiPostsResponse()
            .onErrorResumeNext { t: Throwable -> Single.error(dataErrorMapper.map(t)) }

    override fun getPoiPostsPreview(poiToken: String) =
            exploreDataSource.previewPoiPosts(poiToken)
                    .onErrorResumeNext { t: Throwable -> Single.error(dataErrorMapper.map(t)) }

    /**
     * Makes a request to the given URL through the dynamic-URL API and completes when it succeeds;
     * failures are mapped like the other calls.
     */
    override fun deletePoiPostsCache(impressionUrl: String): Completable =
            externalUrlDataSource.getUrl(impressionUrl)
                    .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }

    /**
     * Flattens the holder list, resolves each holder, then collects them back into the same
     * response with copy. An empty holder list gives a response with an empty list.
     */
    private fun Single<ExploreFeedResponseEntity>.mapFeedResponse(): Single<ExploreFeedResponseEntity> =
            flatMap { response ->
                Observable.fromArray(response.holders)
                        .flatMapIterable { it }
                        .resolvePostHolders()
                        .toList()
                        .map { resolvedHolders -> response.copy(holders = resolvedHolders) }
            }

    /**
     * Same flatten, resolve and copy path as mapFeedResponse, applied to the POI-posts listing
     * response.
     */
    private fun Single<ir.obredex.domain.entity.discover.explore.tab.PoiPostsListingResponseEntity>.mapPoiPostsResponse(): Single<ir.obredex.domain.entity.discover.explore.tab.PoiPostsListingResponseEntity> =
            flatMap { response ->
                Observable.fromArray(response.holders)
                        .flatMapIterable { it }
                        .resolvePostHolders()
                        .toList()
                        .map { resolvedHolders -> response.copy(holders = resolvedHolders) }
            }

    /**
     * Clears the saved place of every Post holder, then attaches the one stored locally for its POI, if any.
     */
    private fun Observable<ExploreFeedHolderEntity>.resolvePostHolders(): Observable<ExploreFeedHolderEntity> =
            map { holder ->
                if (holder is ExploreFeedHolderEntity.Post) {
                    // Clearing first means a post whose POI has no local favourite ends with null,
                    // not with whatever saved place the server sent.
                    holder.copy(post = holder.post.copy(savedPlaceEntity = null))
                } else {
                    // Holders that are not posts are left untouched in both stages.
                    holder
                }
            }.concatMapSingle { holder ->
                if (holder is ExploreFeedHolderEntity.Post) {
                    // An empty lookup falls back to the already-cleared holder through
                    // toSingle(holder). concatMapSingle runs the lookups one at a time and keeps
                    // the input order.
                    savedPlaceDao.findFavoriteById(holder.post.poi.id)
                            .map { savedPlace ->
                                holder.copy(post = holder.post.copy(savedPlaceEntity = savedPlace.toEntity()))
                            }
                            .toSingle(holder)
                } else {
                    // Non-post holders need no lookup, so they are wrapped and emitted in their
                    // original position.
                    Single.just(holder)
                }
            }
}
