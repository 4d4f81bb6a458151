/*
 * Tells RecyclerView's DiffUtil how to compare explore feed entries. areItemsTheSame first
 * requires both entries to be the same class, then matches them by a key chosen per type. Only
 * matched pairs reach areContentsTheSame, which compares whole entries through their equals. Pairs
 * that match but differ go to getChangePayload, which lists the parts of a post or text banner
 * that changed so a view holder can update just those parts.
 */
package explore.feed.adapter

import androidx.recyclerview.widget.DiffUtil
import app.bottomsheet.ExploreFeedAdvertisementImageBannerItem
import app.bottomsheet.ExploreFeedBundlesItem
import app.bottomsheet.ExploreFeedItem
import app.bottomsheet.ExploreFeedLoadMoreItem
import app.bottomsheet.ExploreFeedNoticeItem
import app.bottomsheet.ExploreFeedPoiItem
import app.bottomsheet.ExploreFeedPoiListingItem
import app.bottomsheet.ExploreFeedPostItem
import app.bottomsheet.ExploreFeedTextBannerItem
import app.bottomsheet.UpdatesBannerFeedItem

class ExploreFeedDiffCallback : DiffUtil.ItemCallback<ExploreFeedItem>() {
	override fun areItemsTheSame(oldItem: ExploreFeedItem, newItem: ExploreFeedItem): Boolean {
		// Entries of different classes are never the same item, which is what lets each branch
		// below cast newItem to oldItem's type without failing.
		if (oldItem::class.java != newItem::class.java)
			return false
		// Used as an expression with no else, so each ExploreFeedItem subtype needs a branch, and
		// a new feed type must get its own key here.
		return when (oldItem) {
			is ExploreFeedPostItem -> {
				oldItem.poiId == (newItem as ExploreFeedPostItem).poiId
			}
			is UpdatesBannerFeedItem -> {
				oldItem.banner.image == (newItem as UpdatesBannerFeedItem).banner.image
			}
			is ExploreFeedTextBannerItem -> {
				oldItem.banner.action == (newItem as ExploreFeedTextBannerItem).banner.action
			}
			is ExploreFeedAdvertisementImageBannerItem -> {
				oldItem.id == (newItem as ExploreFeedAdvertisementImageBannerItem).id
			}
			is ExploreFeedPoiListingItem -> {
				oldItem.poiListing.title == (newItem as ExploreFeedPoiListingItem).poiListing.title
			}
			is ExploreFeedBundlesItem -> {
				oldItem.bundles.slug == (newItem as ExploreFeedBundlesItem).bundles.slug
			}
			is ExploreFeedNoticeItem -> {
				oldItem.description == (newItem as ExploreFeedNoticeItem).description
			}
            is ExploreFeedPoiItem -> {
                oldItem.preview.id == (newItem as ExploreFeedPoiItem).preview.id
            }
			is ExploreFeedLoadMoreItem -> true
		}
	}

	override fun areContentsTheSame(oldItem: ExploreFeedItem, newItem: ExploreFeedItem): Boolean {
		return when (oldItem) {
			is ExploreFeedPostItem -> {
				oldItem == newItem
			}
			is UpdatesBannerFeedItem -> {
				oldItem == newItem
			}
			is ExploreFeedTextBannerItem -> {
				oldItem == newItem
			}
            is ExploreFeedAdvertisementImageBannerItem -> {
                oldItem == newItem
            }
			is ExploreFeedPoiListingItem -> {
				oldItem == newItem
			}
			is ExploreFeedBundlesItem -> {
				oldItem == newItem
			}
			is ExploreFeedNoticeItem -> {
				oldItem == newItem
			}
			is ExploreFeedPoiItem -> {
				oldItem == newItem
			}
			is ExploreFeedLoadMoreItem -> {
				true
			}
		}
	}

	override fun getChangePayload(oldItem: ExploreFeedItem, newItem: ExploreFeedItem): Any {
		val payloads = mutableListOf<Any>()
		// Example: a post whose distance and bookmark flag both changed yields [PoiPayload,
		// BookmarkPayload]. A post with neither change, and any pair that is not two posts or two
		// text banners, yields an empty list.
		if (oldItem is ExploreFeedPostItem && newItem is ExploreFeedPostItem) {
			if (oldItem.distance != newItem.distance)
				payloads.add(PostViewHolder.PoiPayload)
			if (oldItem.isBookmarked != newItem.isBookmarked) {
				payloads.add(PostViewHolder.BookmarkPayload)
				return payloads
			}
		} else if (oldItem is ExploreFeedTextBannerItem && newItem is ExploreFeedTextBannerItem) {
			if (oldItem.isLoading != newItem.isLoading) {
				payloads.add(TextBannerViewHolder.StatusPayload)
			}
		}
		return payloads
	}
}
