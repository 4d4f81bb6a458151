/*
 * Drives the explore feed list, picking one of nine row types for each item by its class and
 * building the matching view holder. Items arrive through submitItemsWithCallback for a full list
 * or appendItems for a further page; the diffing base class then updates the rows. Every click
 * handler is a lateinit property handed to holders at creation, so all of them must be set before
 * the first holder is built. Binding a loading row calls onLoadMore, which is how the next page is
 * requested.
 */
package explore.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.icon.InlineIcon
import app.options.ImageOptions
import app.reports.AppLogger
import app.util.itemsInRange
import app.util.toPayloads
import explore.feed.model.AdvertisementImageItem
import explore.feed.model.BundlesItem
import explore.feed.model.ErrorItem
import explore.feed.model.ExploreFeedItem
import explore.feed.model.ListingItem
import explore.feed.model.LoadingItem
import explore.feed.model.PoiItem
import explore.feed.model.PostItem
import explore.feed.model.TextBannerItem
import explore.feed.model.UpdatesBannerItem
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedSuggestionEntity
import ir.obredex.domain.entity.poi.PoiEntity

class ExploreFeedAdapter constructor(private val baladLogger: AppLogger) :
    ListAdapter<ExploreFeedItem, BaseExploreViewHolder<out ExploreFeedItem>>(FeedItemDiffCallback()) {

    private val imageOptions = ImageOptions()
    /**
     * Shared by all bundles rows and all listing rows respectively, so their inner lists reuse
     * child views across rows.
     */
    private val bundleViewPool = RecyclerView.RecycledViewPool()
    private val listingViewPool = RecyclerView.RecycledViewPool()

    /**
     * Read in onCreateViewHolder; a handler still unset when its row type is first created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onPoiItemClick: (PoiEntity.Preview) -> Unit
    lateinit var onPoiItemCallClick: (PoiEntity.Preview) -> Unit
    lateinit var onPoiItemNavigationClick: (PoiEntity.Preview) -> Unit
    lateinit var onPoiItemImageClick: (PoiEntity.Preview, Int) -> Unit
    lateinit var onPoiBadgeClick: (PoiEntity.Preview, InlineIcon) -> Unit
    lateinit var onLoadMore: () -> Unit
    lateinit var onPostPoiClick: (PoiEntity.Preview) -> Unit
    lateinit var onPostImageClick: (PostItem) -> Unit
    lateinit var onPostTextClick: (PostItem, Boolean) -> Unit
    lateinit var onPostBookmarkClick: (PostItem) -> Unit
    lateinit var onPostPhoneClick: (PostItem) -> Unit
    lateinit var onPostPoiBadgeClick: (PostItem, InlineIcon) -> Unit
    lateinit var onPostProfileImageClick: (PostItem) -> Unit
    lateinit var onPostProfileNameClick: (PostItem) -> Unit
    lateinit var onUpdatesBannerClicked: (UpdatesBannerItem) -> Unit
    lateinit var onTextBannerClicked: (TextBannerItem) -> Unit
    lateinit var onAdvertisementImageBannerClicked: (AdvertisementImageItem) -> Unit
    lateinit var onAdvertisementBadgeClicked: (AdvertisementImageItem) -> Unit
    lateinit var onListingPoiClicked: (PoiEntity.Preview) -> Unit
    lateinit var onListingSeeMoreButtonClicked: (ListingItem) -> Unit
    lateinit var onListingSeeMoreLastItemClicked: (ListingItem) -> Unit
    lateinit var onBundleClick: (BundleShortcutEntity) -> Unit
    lateinit var onSuggestionSubmit: (String, ExploreFeedSuggestionEntity) -> Unit

    /**
     * The callback runs only after the new list has been diffed and committed, so currentList
     * already holds newItems there.
     */
    fun submitItemsWithCallback(newItems: List<ExploreFeedItem>, commitCallback: () -> Unit) {
        submitList(newItems) {
            commitCallback.invoke()
        }
    }

    fun appendItems(newItems: List<ExploreFeedItem>) {
        val clonedList = currentList.toMutableList()
        // An empty list is only logged; the new items are still appended and submitted.
        if (clonedList.isEmpty()) {
            baladLogger.log("ClonedList must not be empty, because it must have items and get newItems")
        }
        // The trailing loading item is replaced by the appended items
        if (clonedList.lastOrNull() is LoadingItem) {
            // Only a loading row at the very end is removed, so a list ending in an error row
            // keeps it and gets the new items after it.
            clonedList.removeAt(clonedList.lastIndex)
        }
        clonedList.addAll(newItems)
        submitList(clonedList)
    }

    /**
     * Reads from currentList, the list most recently committed, not one still being diffed.
     */
    fun getItemsInRange(range: IntRange) = itemsInRange(currentList, range)

    override fun getItemCount(): Int = currentList.size

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so it compiles only while every subtype of ExploreFeedItem
        // is listed; a new subtype needs both a case here and a holder in onCreateViewHolder.
        return when (currentList[position]) {
            is PostItem -> TYPE_POST
            is UpdatesBannerItem -> TYPE_UPDATE_BANNER
            is TextBannerItem -> TYPE_TEXT_BANNER
            is AdvertisementImageItem -> TYPE_ADVERTISEMENT_BANNER_IMAGE
            is ListingItem -> TYPE_LISTING
            is LoadingItem -> TYPE_LOADING
            is BundlesItem -> TYPE_BUNDLES
            is ErrorItem -> TYPE_ERROR
            is PoiItem -> TYPE_POI
        }
    }

    // region Implement RecyclerView.Adapter
    override fun onBindViewHolder(holder: BaseExploreViewHolder<out ExploreFeedItem>, position: Int) {
        // An empty payload list asks the holder for a full bind.
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(
        holder: BaseExploreViewHolder<out ExploreFeedItem>,
        position: Int,
        payloads: List<Any>
    ) {
        (holder as BaseExploreViewHolder<ExploreFeedItem>).bind(currentList[position], toPayloads(payloads))
        // Each bind of the loading row, including a rebind after it scrolls back into view,
        // requests another page.
        if (holder is LoadingViewHolder) {
            onLoadMore.invoke()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseExploreViewHolder<out ExploreFeedItem> {
        return when (viewType) {
            TYPE_ERROR -> ErrorViewHolder(
                parent,
                onSuggestionSubmit
            )
            TYPE_LOADING -> LoadingViewHolder(parent)
            TYPE_POST -> ExplorePostViewHolder(
                parent,
                imageOptions,
                onPostPoiClick,
                onPostImageClick,
                onPostTextClick,
                onPostBookmarkClick,
                onPostPhoneClick,
                onPostPoiBadgeClick,
                onPostProfileImageClick,
                onPostProfileNameClick
            )
            TYPE_BUNDLES -> BundlesViewHolder(
                parent,
                bundleViewPool,
                onBundleClick
            )
            TYPE_POI -> PoiViewHolder(
                parent,
                onPoiItemClick,
                onPoiItemCallClick,
                onPoiItemNavigationClick,
                onPoiItemImageClick,
                onPoiBadgeClick
            )
            TYPE_UPDATE_BANNER -> UpdatesBannerViewHolder(
                parent,
                onUpdatesBannerClicked
            )
            TYPE_TEXT_BANNER -> TextBannerViewHolder(parent, onTextBannerClicked)
            TYPE_ADVERTISEMENT_BANNER_IMAGE -> AdvertisementImageViewHolder(
                parent,
                onAdvertisementImageBannerClicked,
                onAdvertisementBadgeClicked
            )
            TYPE_LISTING -> ListingViewHolder(
                parent,
                listingViewPool,
                onListingPoiClicked,
                onListingSeeMoreButtonClicked,
                onListingSeeMoreLastItemClicked
            )
            else -> throw IllegalStateException("We don't support this type")
        }
    }
    // endregion

    companion object {
        /**
         * Each row type needs its own id, since RecyclerView recycles holders only between rows
         * that share a view type.
         */
        private const val TYPE_POST = 1
        private const val TYPE_UPDATE_BANNER = 2
        private const val TYPE_TEXT_BANNER = 3
        private const val TYPE_ADVERTISEMENT_BANNER_IMAGE = 4
        private const val TYPE_LISTING = 5
        private const val TYPE_BUNDLES = 6
        private const val TYPE_LOADING = 7
        private const val TYPE_ERROR = 8
        private const val TYPE_POI = 9
    }
}
