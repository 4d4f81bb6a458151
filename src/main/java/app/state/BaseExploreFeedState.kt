/*
 * Shared shape of explore feed UI state (response or error, loading flags, shown feed holders,
 * page title, saved scroll position), readable the same way from any concrete subclass.
 */
package app.state

import android.os.Parcelable
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity
import ir.obredex.domain.entity.exception.BaladException

sealed class BaseExploreFeedState(
    open val response: ExploreFeedResponseEntity?,
    open val error: BaladException?,
    open val loading: Boolean,
    open val loadingPostNavDetailsSet: Set<ExploreFeedHolderEntity.Post>,
    open val isLoadingMore: Boolean,
    open val allShowingFeedHolders: List<ExploreFeedHolderEntity>,
    open val loadingTextBannerForum: Boolean,
    open val pageTitle: String?,
    open val latestScrollState: Parcelable?
) {
    /**
     * Reports whether this post's navigation details are loading, by membership in the set, which
     * relies on Post equality.
     */
    fun isPostLoadingNavDetails(entity: ExploreFeedHolderEntity.Post): Boolean {
        return loadingPostNavDetailsSet.contains(entity)
    }
}
