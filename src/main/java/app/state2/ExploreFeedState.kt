/*
 * Defines the read-only fields that an explore feed state exposes: response, error, loading flags,
 * the holders being shown, title and saved scroll position. Its one method checks whether a post
 * is in the set of posts still loading.
 */
package app.state2

import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity
import ir.obredex.domain.entity.exception.BaladException
import android.os.Parcelable

sealed class ExploreFeedState {

    abstract val response: ExploreFeedResponseEntity?

    abstract val error: BaladException?

    abstract val loading: Boolean

    abstract val isLoadingMore: Boolean

    abstract val allShowingFeedHolders: List<ExploreFeedHolderEntity>

    abstract val pageTitle: String?

    abstract val loadingTextBannerForum: Boolean

    abstract val loadingPostNavDetailsSet: Set<ExploreFeedHolderEntity.Post>

    abstract val latestScrollState: Parcelable?

    fun containsLoadingPost(entity: ExploreFeedHolderEntity.Post): Boolean {
        // The check compares posts with equals and hashCode rather than by identity, because that
        // is how Set.contains works.
        return loadingPostNavDetailsSet.contains(entity)
    }

}
