package app.state2

import android.os.Parcelable
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity
import ir.obredex.domain.entity.exception.BaladException

/**
 * State of the explore feed.
 */
data class ExploreFeedStoreState
    (
    val request: ExploreFeedRequestEntity? = null,
    override val loadingTextBannerForum: Boolean = false,
    override val response: ExploreFeedResponseEntity? = null,
    override val error: BaladException? = null,
    override val loading: Boolean = false,
    override val loadingPostNavDetailsSet: Set<ExploreFeedHolderEntity.Post> = setOf(),
    override val isLoadingMore: Boolean = false,
    override val allShowingFeedHolders: List<ExploreFeedHolderEntity> = emptyList(),
    override val pageTitle: String? = null,
    override val latestScrollState: Parcelable? = null
) : ExploreFeedState()
