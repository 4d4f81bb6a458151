/*
 * Declares the explore feature's data calls: feed pages and holders, POI post listings and
 * previews, region listings, POI lists and feed suggestions. Reads return RxJava Singles, which
 * emit one response entity or an error. deletePoiPostsCache and submitExploreFeedSuggestion return
 * Completables, which report success or failure and carry no value. Because of that, callers chain
 * them with other calls rather than reading a result from them.
 */
package app.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.discover.explore.ExploreListingsEntity
import ir.obredex.domain.entity.discover.explore.ExploreRegionListingRequestEntity
import ir.obredex.domain.entity.discover.explore.poilist.ExplorePoiListRequestEntity
import ir.obredex.domain.entity.discover.explore.poilist.ExplorePoiListResponseEntity
import ir.obredex.domain.entity.discover.explore.postpreview.PoiPostsPreviewResponseEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedSuggestionSubmitRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.PoiPostsListingRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.PoiPostsListingResponseEntity

interface ExploreRepository {

    fun getExploreFeed(exploreFeedRequestEntity: ExploreFeedRequestEntity): Single<ExploreFeedResponseEntity>

    /**
     * Maps a list of feed holders to a list of the same element type in one emission; nothing here
     * fixes the result's length or order.
     */
    fun getExploreFeedHolders(exploreFeedHolderEntityList: List<ExploreFeedHolderEntity>): Single<List<ExploreFeedHolderEntity>>

    /**
     * Returns a Completable, so a caller can put it ahead of getPoiPostsListing for the same poiId
     * with andThen, and the listing is then requested only after this call completes.
     */
    fun deletePoiPostsCache(poiId: String): Completable

    /**
     * The POI id is passed beside the listing request entity rather than inside it.
     */
    fun getPoiPostsListing(
        poiId: String,
        poiPostsListingRequestEntity: PoiPostsListingRequestEntity,
    ): Single<PoiPostsListingResponseEntity>

    fun getPoiPostsPreview(poiId: String): Single<PoiPostsPreviewResponseEntity>

    fun submitExploreFeedSuggestion(requestEntity: ExploreFeedSuggestionSubmitRequestEntity): Completable

    fun getExploreRegionListings(request: ExploreRegionListingRequestEntity): Single<ExploreListingsEntity>

    fun getExplorePoiList(request: ExplorePoiListRequestEntity): Single<ExplorePoiListResponseEntity>
}
