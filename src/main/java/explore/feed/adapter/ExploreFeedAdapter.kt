/*
 * Adapts a list of ExploreFeedItem to a RecyclerView, choosing one view holder class per item
 * subclass and diffing updates through ExploreFeedDiffCallback. All click callbacks are lateinit
 * properties captured by holders in onCreateViewHolder, so every one must be set before the first
 * holder is created. Paging works as a loop: a trailing ExploreFeedLoadMoreItem becomes a
 * FeedSpacerHolder whose bind calls onLoadMore, and appendItems removes that item before adding
 * the next page. Item views in nested lists are pooled across rows through two shared view pools.
 */
package explore.feed.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.blurhash.BlurHash
import app.bottomsheet.ExploreFeedAdvertisementImageBannerItem
import app.bottomsheet.ExploreFeedItem
import app.bottomsheet.ExploreFeedLoadMoreItem
import app.bottomsheet.ExploreFeedPoiItem
import app.bottomsheet.ExploreFeedPoiListingItem
import app.bottomsheet.ExploreFeedPostItem
import app.bottomsheet.ExploreFeedNoticeItem
import app.bottomsheet.ExploreFeedTextBannerItem
import app.bottomsheet.ExploreFeedBundlesItem
import app.bottomsheet.UpdatesBannerFeedItem
import app.inlineicon.InlineIcon
import app.reports.AppLogger
import app.reports.filterIndices
import app.reports.nullIfEmpty
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedSuggestionEntity
import ir.obredex.domain.entity.poi.PoiEntity

class ExploreFeedAdapter(
    private val baladLogger: AppLogger,
) : ListAdapter<ExploreFeedItem, ExploreFeedViewHolder<*>>(
    ExploreFeedDiffCallback()
) {

    /**
     * Each callback is read when a holder is created; replacing one later affects only holders
     * created after that.
     */
    lateinit var onPoiItemClick: (poi: PoiEntity.Preview) -> Unit

    lateinit var onPoiItemCallClick: (poi: PoiEntity.Preview) -> Unit
    lateinit var onPoiItemNavigationClick: (poi: PoiEntity.Preview) -> Unit

    lateinit var onPoiItemImageClick: (poi: PoiEntity.Preview, position: Int) -> Unit

    lateinit var onPoiBadgeClick: (poi: PoiEntity.Preview, icon: InlineIcon) -> Unit

    lateinit var onLoadMore: () -> Unit

    lateinit var onPostPoiClick: (poi: PoiEntity.Preview) -> Unit
    lateinit var onPostImageClick: (item: ExploreFeedPostItem) -> Unit
    lateinit var onPostTextClick: (item: ExploreFeedPostItem, isTextTrimmed: Boolean?) -> Unit
    lateinit var onPostBookmarkClick: (item: ExploreFeedPostItem) -> Unit
    lateinit var onPostPhoneClick: (item: ExploreFeedPostItem) -> Unit
    lateinit var onPostPoiBadgeClick: (item: ExploreFeedPostItem, icon: InlineIcon) -> Unit
    lateinit var onPostProfileImageClick: (item: ExploreFeedPostItem) -> Unit
    lateinit var onPostProfileNameClick: (item: ExploreFeedPostItem) -> Unit

    lateinit var onUpdatesBannerClicked: (item: UpdatesBannerFeedItem) -> Unit
    lateinit var onTextBannerClicked: (item: ExploreFeedTextBannerItem) -> Unit
    lateinit var onAdvertisementImageBannerClicked: (item: ExploreFeedAdvertisementImageBannerItem) -> Unit
    lateinit var onAdvertisementBadgeClicked: (item: ExploreFeedAdvertisementImageBannerItem) -> Unit

    lateinit var onListingPoiClicked: (poi: PoiEntity.Preview) -> Unit
    lateinit var onListingSeeMoreButtonClicked: (item: ExploreFeedPoiListingItem) -> Unit
    lateinit var onListingSeeMoreLastItemClicked: (item: ExploreFeedPoiListingItem) -> Unit

    lateinit var onBundleClick: (bundle: BundleShortcutEntity) -> Unit

    lateinit var onSuggestionSubmit: (op: String, suggestion: ExploreFeedSuggestionEntity) -> Unit

    /**
     * One instance is shared by every post holder.
     */
    private val helper = BlurHash()

    /**
     * Shared by all bundle rows so their nested lists reuse each other's item views;
     * listingViewPool does the same for listing rows.
     */
    private val bundlesViewPool = RecyclerView.RecycledViewPool()
    private val listingViewPool = RecyclerView.RecycledViewPool()

    /**
     * commitCallback runs only once the diffed list is committed, so code that reads currentList
     * or scrolls inside it sees the new items.
     */
    fun submitItems(newItems: List<ExploreFeedItem>, commitCallback: () -> Unit) {
        submitList(newItems) {
            commitCallback()
        }
    }

    /**
     * Works on a copy of currentList, the last committed list; a list still being diffed from an
     * earlier submit is not included.
     */
    fun appendItems(newItems: List<ExploreFeedItem>) {
        val clonedList = currentList.toMutableList()
        if (clonedList.isEmpty()) {
            // Only logs; an empty list still proceeds and simply becomes newItems.
            baladLogger.log("ClonedList must not be empty, because it must have items and get newItems")
        }
        // Drop the trailing load-more placeholder before appending the next page
        if (clonedList.lastOrNull() is ExploreFeedLoadMoreItem) {
            clonedList.removeAt(clonedList.lastIndex)
        }
        // For example [A, B, LoadMore] plus [C, D, LoadMore] gives [A, B, C, D, LoadMore]; a page
        // without a trailing load-more item leaves no spacer to request another page.
        clonedList.addAll(newItems)
        submitList(clonedList)
    }

    fun getItemsInRange(range: IntRange): List<ExploreFeedItem> {
        return currentList.filterIndices(range)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * The when has no else branch, so it compiles only while it covers every ExploreFeedItem
     * subtype; a new subtype needs a case here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return when (item) {
            is ExploreFeedPostItem -> ViewType.POST
            is UpdatesBannerFeedItem -> ViewType.UPDATES_BANNER
            is ExploreFeedTextBannerItem -> ViewType.TEXT_BANNER
            is ExploreFeedAdvertisementImageBannerItem -> ViewType.ADVERTISEMENT_IMAGE_BANNER
            is ExploreFeedPoiListingItem -> ViewType.LISTING
            is ExploreFeedLoadMoreItem -> ViewType.LOAD_MORE
            is ExploreFeedBundlesItem -> ViewType.BUNDLES
            is ExploreFeedNoticeItem -> ViewType.SUGGESTION
            is ExploreFeedPoiItem -> ViewType.POI
        }
    }

    /**
     * The payload-free bind goes through the payload overload with an empty list.
     */
    override fun onBindViewHolder(holder: ExploreFeedViewHolder<*>, position: Int) {
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(
        holder: ExploreFeedViewHolder<*>,
        position: Int,
        payloads: List<Any>
    ) {
        // The unchecked cast holds because onCreateViewHolder built this holder for the view type
        // of the item at this position.
        val item = currentList[position]
        (holder as ExploreFeedViewHolder<ExploreFeedItem>).bind(
            item, payloads.nullIfEmpty()
        )
        // Reaching the spacer at the end of the feed requests the next page
        if (holder is FeedSpacerHolder) {
            // Runs on every bind of the spacer, including rebinds of the same one, so onLoadMore
            // must tolerate repeated calls while a page is loading.
            onLoadMore.invoke()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExploreFeedViewHolder<*> {
        // Unknown view type values fall to the else branch and throw IllegalStateException.
        return when (viewType) {
            ViewType.POI ->
                FeedPoiHolder(
                    parent,
                    onPoiItemClick,
                    onPoiItemCallClick,
                    onPoiItemNavigationClick,
                    onPoiItemImageClick,
                    onPoiBadgeClick
                )
            ViewType.POST ->
                PostViewHolder(
                    parent,
                    helper,
                    onPostPoiClick,
                    onPostImageClick,
                    onPostTextClick,
                    onPostBookmarkClick,
                    onPostPhoneClick,
                    onPostPoiBadgeClick,
                    onPostProfileImageClick,
                    onPostProfileNameClick
                )
            ViewType.UPDATES_BANNER -> UpdatesBannerViewHolder(
                parent,
                onUpdatesBannerClicked
            )
            ViewType.TEXT_BANNER -> TextBannerViewHolder(
                parent, onTextBannerClicked
            )
            ViewType.ADVERTISEMENT_IMAGE_BANNER -> AdvertisementImageViewHolder(
                parent,
                onAdvertisementImageBannerClicked,
                onAdvertisementBadgeClicked
            )
            ViewType.LISTING -> FeedListingHolder(
                parent,
                listingViewPool,
                onListingPoiClicked,
                onListingSeeMoreButtonClicked,
                onListingSeeMoreLastItemClicked
            )
            ViewType.LOAD_MORE -> FeedSpacerHolder(parent)
            ViewType.BUNDLES -> BundlesViewHolder(parent, bundlesViewPool, onBundleClick)
            ViewType.SUGGESTION -> SuggestionViewHolder(parent, onSuggestionSubmit)
            else -> throw IllegalStateException("We don't support this type")
        }
    }

    /**
     * View type ids; only their uniqueness matters, since getItemViewType and onCreateViewHolder
     * refer to these names and never to the numbers.
     */
    companion object ViewType {
        private const val POI = 9
        private const val LOAD_MORE = 7
        private const val POST = 1
        private const val UPDATES_BANNER = 2
        private const val TEXT_BANNER = 3
        private const val ADVERTISEMENT_IMAGE_BANNER = 4
        private const val LISTING = 5
        private const val BUNDLES = 6
        private const val SUGGESTION = 8
    }
}
