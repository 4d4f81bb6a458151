package app.repository

import app.api.ExploreDataSource
import app.api.ExternalUrlDataSource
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

/**
 * Remote errors go through dataErrorMapper, and Post holders get their saved place from the local
 * database rather than from the response.
 */
class ExploreRepositoryImpl(
        private val exploreDataSource: ExploreDataSource,
        private val externalUrlDataSource: ExternalUrlDataSource,
        private val dataErrorMapper: DataErrorMapper,
        private val savedPlaceDao: SavedPlaceDao,
) : ExploreRepository {

    /**
     * The mapping comes before onErrorResumeNext, so database lookup failures are mapped as well.
     */
    override fun getExploreFeed(request: ExploreFeedRequestEntity): Single<ExploreFeedResponseEntity> =
            exploreDataSource.getExploreFeed(request)
                    .mapFeedResponse()
                    .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    override fun submitExploreFeedSuggestion(request: ExploreFeedSuggestionSubmitRequestEntity): Completable =
            exploreDataSource.submitExploreFeedSuggestion(request)
                    .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }

    /**
     * Output keeps input order; an empty list gives an empty list.
     */
    override fun getExploreFeedHolders(entities: List<ExploreFeedHolderEntity>) =
            Observable.fromIterable(entities)
                    .resolvePostHolders()
                    .toList()

    override fun getExploreRegionListings(request: ExploreRegionListingRequestEntity): Single<ExploreListingsEntity> =
            exploreDataSource.getExploreListings(request.exploreId)
                    .map(ExploreListingsResponse::toListingsEntity)
                    .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    override fun getExplorePoiList(request: ExplorePoiListRequestEntity): Single<ExplorePoiListResponseEntity> =
            exploreDataSource.getExplorePoiList(request.listToken, request.lastToken, request.pageSize)
                    .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    override fun getPoiPostsListing(
            poiToken: String,
            request: ir.obredex.domain.entity.discover.explore.tab.PoiPostsListingRequestEntity,
    ) = exploreDataSource.getPoiPostsListing(poiToken, request)
            .mapPoiPostsResponse()
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    override fun getPoiPostsPreview(poiToken: String) =
            exploreDataSource.getPoiPostsPreview(poiToken)
                    .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }

    override fun deletePoiPostsCache(impressionUrl: String): Completable =
            externalUrlDataSource.getExternalUrl(impressionUrl)
                    .onErrorResumeNext { Completable.error(dataErrorMapper.map(it)) }

    /**
     * fromArray emits the holders list as one item, and flatMapIterable flattens it. Empty holders
     * give a response with an empty list.
     */
    private fun Single<ExploreFeedResponseEntity>.mapFeedResponse(): Single<ExploreFeedResponseEntity> =
            flatMap { response ->
                Observable.fromArray(response.holders)
                        .flatMapIterable { it }
                        .resolvePostHolders()
                        .toList()
                        .map { resolvedHolders -> response.copy(holders = resolvedHolders) }
            }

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
                    // The saved place is cleared first, so only what is stored locally ends up in
                    // the result.
                    holder.copy(post = holder.post.copy(savedPlace = null))
                } else {
                    holder
                }
            }.concatMapSingle { holder ->
                if (holder is ExploreFeedHolderEntity.Post) {
                    // concatMapSingle runs one lookup at a time, so holders stay in order. A
                    // missing favorite keeps the cleared holder through toSingle, while a lookup
                    // error fails the whole list.
                    savedPlaceDao.findFavoriteById(holder.post.poi.id)
                            .map { savedPlace ->
                                holder.copy(post = holder.post.copy(savedPlace = savedPlace.toEntity()))
                            }
                            .toSingle(holder)
                } else {
                    Single.just(holder)
                }
            }
}
