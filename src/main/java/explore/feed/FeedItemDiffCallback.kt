/*
 * Tells DiffUtil how to match explore feed rows between list updates. Each row is matched by a key
 * chosen for its type, then compared by full equality. For post and text-banner rows, a list of
 * payload markers says which parts changed, so the view holder can rebind only those parts.
 */
package explore.feed

import androidx.recyclerview.widget.DiffUtil
import explore.feed.model.ErrorItem
import explore.feed.model.ExploreFeedItem
import explore.feed.model.ExploreFeedUpdatesBannerItem
import explore.feed.model.ListingItem
import explore.feed.model.LoadingItem
import explore.feed.model.AdvertisementImageItem
import explore.feed.model.BundlesItem
import explore.feed.model.PoiItem
import explore.feed.model.PostItem
import explore.feed.model.TextBannerItem

class FeedItemDiffCallback : DiffUtil.ItemCallback<ExploreFeedItem>() {

    /**
     * DiffUtil calls this first, and only calls the other two methods for pairs where it returns
     * true.
     */
    override fun areItemsTheSame(oldItem: ExploreFeedItem, newItem: ExploreFeedItem): Boolean {
        // Each row's identity is its key field, except that an old LoadingItem matches any new
        // row.
        return when (oldItem) {
            is PostItem -> newItem is PostItem && oldItem.id == newItem.id
            is ExploreFeedUpdatesBannerItem -> newItem is ExploreFeedUpdatesBannerItem && oldItem.banner == newItem.banner
            is TextBannerItem -> newItem is TextBannerItem && oldItem.textBanner.action == newItem.textBanner.action
            is AdvertisementImageItem -> newItem is AdvertisementImageItem && oldItem.advertisement == newItem.advertisement
            is ListingItem -> newItem is ListingItem && oldItem.listing.title == newItem.listing.title
            is BundlesItem -> newItem is BundlesItem && oldItem.bundles.slug == newItem.bundles.slug
            is ErrorItem -> newItem is ErrorItem && oldItem.error == newItem.error
            is PoiItem -> newItem is PoiItem && oldItem.preview.id == newItem.preview.id
            is LoadingItem -> true
        }
    }

    override fun areContentsTheSame(oldItem: ExploreFeedItem, newItem: ExploreFeedItem): Boolean {
        // Items of different subclasses return false here.
        if (oldItem::class.java != newItem::class.java) return false
        // This when is an expression with no else, so a new ExploreFeedItem subclass does not
        // compile until it has a branch here.
        return when (oldItem) {
            is PostItem -> oldItem == newItem
            is ExploreFeedUpdatesBannerItem -> oldItem == newItem
            is TextBannerItem -> oldItem == newItem
            is AdvertisementImageItem -> oldItem == newItem
            is ListingItem -> oldItem == newItem
            is BundlesItem -> oldItem == newItem
            is ErrorItem -> oldItem == newItem
            is PoiItem -> oldItem == newItem
            is LoadingItem -> true
        }
    }

    /**
     * DiffUtil only asks for a payload when areItemsTheSame is true and areContentsTheSame is
     * false.
     */
    override fun getChangePayload(oldItem: ExploreFeedItem, newItem: ExploreFeedItem): Any? {
        // Payloads build up independently. For example, a post whose poiId and poiBadge both
        // changed gets [PoiPayload, PoiBadgePayload].
        val changePayload = mutableListOf<Any>()
        if (oldItem is PostItem && newItem is PostItem) {
            if (oldItem.poiId != newItem.poiId) {
                changePayload.add(ExplorePostViewHolder.PoiPayload)
            }
            if (oldItem.poiBadge != newItem.poiBadge) {
                changePayload.add(ExplorePostViewHolder.PoiBadgePayload)
            }
        } else if (oldItem is TextBannerItem && newItem is TextBannerItem) {
            if (oldItem.isExpanded != newItem.isExpanded) {
                changePayload.add(TextBannerViewHolder.ToggleBannerPayload)
            }
        }
        // When no tracked field differs, the result is an empty list, not null. An example is a
        // post that changed only in some other field.
        return changePayload
    }
}
