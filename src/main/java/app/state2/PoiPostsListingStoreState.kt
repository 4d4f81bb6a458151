package app.state2

import android.os.Parcelable
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity
import ir.obredex.domain.entity.discover.explore.tab.PoiPostsListingRequestEntity
import ir.obredex.domain.entity.exception.BaladException

/**
 * Each overridden property implements one of ExploreFeedState's abstract members, so copy()
 * carries the copied values to them too.
 */
data class PoiPostsListingStoreState(
    val poiToken: String? = null,
    val poiPostsRequest: PoiPostsListingRequestEntity? = null,
    val pageSubtitle: String? = null,
    override val response: ExploreFeedResponseEntity? = null,
    override val error: BaladException? = null,
    override val loading: Boolean = false,
    override val loadingPostNavDetailsSet: Set<ExploreFeedHolderEntity.Post> = emptySet(),
    override val isLoadingMore: Boolean = false,
    override val allShowingFeedHolders: List<ExploreFeedHolderEntity> = emptyList(),
    override val loadingTextBannerForum: Boolean = false,
    override val pageTitle: String? = null,
    override val latestScrollState: Parcelable? = null,
) : ExploreFeedState()
