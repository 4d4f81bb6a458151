/*
 * Immutable explore feed state in which every field has a default, so a fresh instance means
 * nothing requested or loaded, and each change is a copy.
 */
package app.state

import android.os.Parcelable
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedRequestEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity
import ir.obredex.domain.entity.exception.BaladException

/**
 * The overrides are passed to the base constructor by position, and the base lists
 * loadingTextBannerForum seventh rather than first, so changing either parameter order can
 * silently swap values; request exists only here.
 */
data class ExploreFeedStoreState(
    val request: ExploreFeedRequestEntity? = null,
    override val loadingTextBannerForum: Boolean = false,
    override val response: ExploreFeedResponseEntity? = null,
    override val error: BaladException? = null,
    override val loading: Boolean = false,
    override val loadingPostNavDetailsSet: Set<ExploreFeedHolderEntity.Post> = setOf(),
    override val isLoadingMore: Boolean = false,
    override val allShowingFeedHolders: List<ExploreFeedHolderEntity> = listOf(),
    override val pageTitle: String? = null,
    override val latestScrollState: Parcelable? = null
) : BaseExploreFeedState(
    response,
    error,
    loading,
    loadingPostNavDetailsSet,
    isLoadingMore,
    allShowingFeedHolders,
    loadingTextBannerForum,
    pageTitle,
    latestScrollState
)
