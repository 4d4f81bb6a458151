/*
 * Feeds one scrolling list of place-detail sections. Each PoiItem subclass maps to a view type
 * number, and each number maps to a holder built with the click callbacks the host assigns to the
 * lateinit properties. Items arrive through submitItems, where ListAdapter diffs them with
 * PoiDiffCallback, and all binding funnels into the three-argument onBindViewHolder. Two notify
 * methods send a tagged Pair payload to every position, so scroll-tracking and review holders can
 * refresh without a full bind. The adapter also keeps the current tab strip and a counter of
 * summary loads that holders read when bound.
 */
package app.poi.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PoiFieldBinding
import app.binding.PoiImagesBinding
import app.binding.PoiRecommendBinding
import app.binding.PoiTraitsBinding
import app.poi.badge.InlineIcon
import app.poi.catalog.CatalogPreviewView
import app.poi.catalog.CatalogPreviewViewHolder
import app.poi.model.ShowingPoiDetails
import app.poi.taster.TasterView
import app.poi.taster.TasterViewHolder
import app.poi.views.AdImageBannerItem
import app.poi.views.PoiRatingView
import app.poi.views.PoiRepository
import app.poi.views.PostsPreviewView
import app.resource.R
import app.reports.AppLogger
import app.util.CollectionUtils
import com.google.android.material.tabs.TabLayout
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiFieldEntity
import ir.obredex.domain.entity.poi.PoiRecommendEntity
import ir.obredex.domain.entity.poi.PoiReview
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsChartView
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsFacilitiesView
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsReviewsView
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsSubmitReviewView
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDynamicQuestionView
import ir.obredex.presentation.poi.bottomsheet.sections.PtPoiScheduleView
import ir.obredex.presentation.poi.questionanswer.PoiQuestionAnswerView

/**
 * Holders are typed by item with an out projection, so binding must cast back to
 * BasePoiViewHolder<PoiItem>; that only works because onCreateViewHolder pairs each view type with
 * a holder that accepts that item class.
 */
class PoiDetailsAdapter(private val baladLogger: AppLogger) : ListAdapter<PoiItem, BasePoiViewHolder<out PoiItem>>(
        PoiDiffCallback()
), PoiTabsListenerOwner {

    /**
     * Each key is the first element of a Pair payload, and the second element carries the data for
     * that update.
     */
    companion object {
        private const val PAYLOAD_NEW_SUMMARY_LOADED = "new_summary_loaded"
        private const val PAYLOAD_REVIEW_LIKE_DISLIKE_CHANGED = "review_like_dislike_changed"
    }

    /**
     * A lateinit callback must be assigned before any holder that reads it is created, since
     * onCreateViewHolder reads it and an unassigned one throws
     * UninitializedPropertyAccessException; each is read only when its view type first appears.
     */
    lateinit var onPostPreviewClickListener: (String, String) -> Unit
    lateinit var onShowAllReviewsClickListener: () -> Unit
    lateinit var onAddCommentClickListener: (Float) -> Unit
    lateinit var onImageClickListener: (List<ImageEntity>, Int) -> Unit
    lateinit var onDeleteClickListener: (PoiReview) -> Unit
    lateinit var onLikeReviewClickListener: (PoiReview) -> Unit
    lateinit var onDislikeReviewClickListener: (PoiReview) -> Unit
    lateinit var onUserProfileClickListener: (ProfileSummaryEntity) -> Unit
    lateinit var onClickOpenAllReviewsOfSource: (String, String) -> Unit
    lateinit var itemClickListener: (PoiRecommendEntity) -> Unit
    lateinit var poiBadgeClickListener: (PoiRecommendEntity?, InlineIcon) -> Unit
    lateinit var onTasterOpenClickListener: () -> Unit
    lateinit var onTasterMediaClickListener: (Int) -> Unit
    lateinit var onPoiChartBarClickListener: () -> Unit
    lateinit var onPoiChartDropDownOpened: () -> Unit
    lateinit var onPoiChartPageChanged: () -> Unit

    /**
     * Receives the anchor id of a tapped tab, whose list position can then be looked up with
     * findAnchorPosition.
     */
    override lateinit var onTabSelectedListener: (String) -> Unit
    /**
     * Points at the tab strip of the current tabs holder; it is set on creation and on bind, and
     * dropped when that holder is recycled or the adapter leaves its RecyclerView.
     */
    private var tabLayout: TabLayout? = null
    /**
     * Tab clicks reach onTabSelectedListener only while this is false.
     */
    private var suppressAnchorClick: Boolean = false

    /** Incremented each time new summary data is delivered. */
    private var summaryVersion: Int = 0

    /**
     * The when has no else branch, so every PoiItem subclass must be listed here; each number must
     * match the branch in onCreateViewHolder that builds its holder, for example 15 for
     * PoiReviewsOverviewItem leads to PoiDetailsReviewsViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PoiDestinationDetailsItem -> 1
            is PoiSummaryItem -> 2
            is PoiRatingItem -> 3
            is PoiAttributeItem -> 4
            is PoiListItem -> 5
            is PoiImagesItem -> 6
            is PoiTagListItem -> 7
            is PoiTextItem -> 8
            is PoiLinkItem -> 9
            is PoiChartItem -> 10
            is PoiDynamicQuestionItem -> 11
            is PoiQuestionAnswerViewItem -> 12
            is PoiUserReviewItem -> 13
            is PoiPlaceholderItem -> 14
            is PoiReviewsOverviewItem -> 15
            is PoiTitleItem -> 16
            is PoiTabAnchorItem -> 17
            is PoiEmptyItem -> 18
            is PoiCatalogPreviewItem -> 19
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasePoiViewHolder<out PoiItem> {
        // Listener properties are read at this moment and handed to the holder, so reassigning one
        // later does not reach holders already created.
        return when (viewType) {
            1 -> DestinationAreaHolder(
                parent,
                AdImageBannerItem(parent.context),
                destinationAreaClicked
            )
            2 -> PoiDetailsSummaryViewHolder(parent, PoiRepository(parent.context))
            3 -> PoiScrollTrackingViewHolder(parent, PoiRatingView(parent.context))
            4 -> PoiScheduleViewHolder(
                parent,
                PtPoiScheduleView(parent.context),
                ptMoreClickListener,
                onRouteFeatureClicked
            )
            5 -> PoiTraitsViewHolder(parent, PoiTraitsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            6 -> PoiImagesViewHolder(parent, PoiImagesBinding.inflate(LayoutInflater.from(parent.context), parent, false), onImageClickedListener, onImagePickerClicked)
            7 -> {
                // The inflated root is cast to TabLayout, so the layout's root element must be a
                // TabLayout or this throws ClassCastException.
                val tabs = LayoutInflater.from(parent.context).inflate(R.layout.item_poi_tab_layout, parent, false) as TabLayout
                tabLayout = tabs
                // The lambda checks suppressAnchorClick on each click rather than at creation, so
                // changes to the flag apply to an existing tab strip.
                PoiTabsViewHolder(parent, tabs) { anchorId ->
                    if (!suppressAnchorClick) {
                        onTabSelectedListener.invoke(anchorId)
                    }
                }
            }
            8 -> PoiFieldViewHolder(parent, PoiFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false), onPoiDetailsRowItemClickListener)
            9 -> FacilitiesViewHolder(parent, PoiDetailsFacilitiesView(parent.context), onShowMoreClickedListener, onCostClickedListener)
            10 -> PoiDetailsChartViewHolder(parent, PoiDetailsChartView(parent.context), onPoiChartBarClickListener, onPoiChartDropDownOpened, onPoiChartPageChanged)
            11 -> PoiDynamicQuestionViewHolder(parent, PoiDynamicQuestionView(parent.context), onSubmitAnswerClickedListener)
            12 -> PoiQuestionAnswerViewHolder(
                parent,
                PoiQuestionAnswerView(parent.context),
                onSubmitQuestionClickListener,
                onSubmitAnswerClickListener,
                onSeeQuestionsClickListener,
                onSeeQuestionDetailClicked
            )
            13 -> PoiDetailsSubmitReviewViewHolder(parent, PoiDetailsSubmitReviewView(parent.context), onSubmitReviewClickListener)
            14 -> PoiPostsPreviewViewHolder(
                parent,
                PostsPreviewView(parent.context),
                onShowAllPostsClickListener,
                onRetryPostsPreviewClickListener,
                onPostPreviewClickListener
            )
            // ::dispatchBadgeClick reads poiBadgeClickListener at click time, unlike the other
            // callbacks here, which are captured when the holder is built.
            15 -> PoiDetailsReviewsViewHolder(
                parent,
                PoiDetailsReviewsView(parent.context),
                onShowAllReviewsClickListener,
                onAddCommentClickListener,
                onImageClickListener,
                onDeleteClickListener,
                onLikeReviewClickListener,
                onDislikeReviewClickListener,
                onUserProfileClickListener,
                ::dispatchBadgeClick,
                onClickOpenAllReviewsOfSource
            )
            16 -> PoiRecommendViewHolder(
                parent,
                PoiRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                itemClickListener,
                poiBadgeClickListener
            )
            // A zero-size marker view takes no space on screen but holds a list position that
            // findAnchorPosition can return.
            17 -> PoiTabAnchorViewHolder(
                parent,
                View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(0, 0) }
            )
            18 -> TasterViewHolder(parent, TasterView(parent.context), onTasterOpenClickListener, onTasterMediaClickListener)
            19 -> CatalogPreviewViewHolder(parent, CatalogPreviewView(parent.context), onCatalogClick, onCatalogItemClick)
            else -> error("We don't support this type")
        }
    }

    lateinit var onImageClickedListener: (Int) -> Unit

    lateinit var onImagePickerClicked: () -> Unit

    lateinit var onPoiDetailsRowItemClickListener: (PoiFieldEntity) -> Unit

    lateinit var ptMoreClickListener: () -> Unit

    lateinit var onRouteFeatureClicked: (String) -> Unit
    lateinit var destinationAreaClicked: () -> Unit
    lateinit var onShowMoreClickedListener: () -> Unit
    lateinit var onCostClickedListener: () -> Unit

    lateinit var onSubmitAnswerClickedListener: (String, String) -> Unit

    lateinit var onSubmitQuestionClickListener: (String) -> Unit

    lateinit var onSubmitAnswerClickListener: (PoiQuestionEntity) -> Unit

    lateinit var onSeeQuestionsClickListener: (String) -> Unit

    lateinit var onSeeQuestionDetailClicked: (PoiQuestionEntity) -> Unit

    lateinit var onSubmitReviewClickListener: (Float) -> Unit
    lateinit var onCatalogClick: (String) -> Unit
    lateinit var onCatalogItemClick: (itemId: String, sourceLabel: String) -> Unit
    lateinit var onShowAllPostsClickListener: () -> Unit
    lateinit var onRetryPostsPreviewClickListener: () -> Unit

    override fun onBindViewHolder(holder: BasePoiViewHolder<out PoiItem>, position: Int) {
        // Runs the payload path with an empty list, which means a full bind; afterwards
        // scroll-tracking holders get the current summaryVersion and the tab reference is
        // refreshed.
        onBindViewHolder(holder, position, emptyList())
        (holder as? PoiScrollTrackingViewHolder)?.onPositionReached(summaryVersion)
        (holder as? PoiTabsViewHolder)?.let { tabLayout = it.tabLayout }
    }

    override fun onViewRecycled(holder: BasePoiViewHolder<out PoiItem>) {
        super.onViewRecycled(holder)
        if (holder is PoiTabsViewHolder) {
            tabLayout = null
        }
    }

    override fun onBindViewHolder(holder: BasePoiViewHolder<out PoiItem>, position: Int, payloads: List<Any>) {
        // A summary payload only re-runs onPositionReached with the new version and skips
        // bindItem; after the second notifySummaryLoaded, for instance, the holder receives 2.
        if (holder is PoiScrollTrackingViewHolder) {
            val hasSummaryUpdate = payloads.any { it is Pair<*, *> && it.first == PAYLOAD_NEW_SUMMARY_LOADED }
            if (hasSummaryUpdate) {
                holder.onPositionReached(summaryVersion)
                return
            }
        }
        if (holder is PoiDetailsReviewsViewHolder) {
            // When several notifications are merged into one bind, the first like/dislike Pair
            // wins; if its second element is not a ShowingPoiDetails, details is null and the
            // holder falls through to a full bind.
            val details = payloads.filterIsInstance<Pair<*, *>>()
                .firstOrNull { it.first == PAYLOAD_REVIEW_LIKE_DISLIKE_CHANGED }
                ?.second as? ShowingPoiDetails
            if (details != null) {
                holder.showDetails(details)
                return
            }
        } else if (holder is PoiTabsViewHolder) {
            tabLayout = holder.tabLayout
        }
        // Holders without a matching payload, including these two kinds, get bindItem with the
        // payloads converted by CollectionUtils.asPayloadList; the cast holds only while
        // getItemViewType and onCreateViewHolder stay paired.
        @Suppress("UNCHECKED_CAST")
        (holder as BasePoiViewHolder<PoiItem>).bindItem(getItem(position), CollectionUtils.asPayloadList(payloads))
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        tabLayout = null
    }

    /** Notifies all items that new summary data has been loaded. */
    fun notifySummaryLoaded() {
        // The counter is bumped before notifying so the payload carries the new value; from 0 the
        // first call yields 1 and the payload ("new_summary_loaded", 1). Every position from 0 to
        // itemCount - 1 is notified, and holders other than scroll-tracking ones do a full bind.
        summaryVersion++
        notifyItemRangeChanged(0, itemCount, PAYLOAD_NEW_SUMMARY_LOADED to summaryVersion)
    }

    fun notifyReviewLikeDislikeChanged(showingPoiDetails: ShowingPoiDetails) {
        // Uses the same whole-range broadcast; only PoiDetailsReviewsViewHolder uses the carried
        // details, and every other holder does a full bind.
        notifyItemRangeChanged(0, itemCount, PAYLOAD_REVIEW_LIKE_DISLIKE_CHANGED to showingPoiDetails)
    }

    fun findAnchorPosition(anchorId: String): Int {
        // Returns -1 when no anchor has this id and the first match when several do; with
        // [summary, anchor "reviews", reviews] and id "reviews" the result is 1.
        return currentList.indexOfFirst { it is PoiTabAnchorItem && it.anchorId == anchorId }
    }

    override fun getItemCount(): Int = currentList.size

    /**
     * Adapts the reviews holder's single-argument badge callback to poiBadgeClickListener by
     * passing null as the recommendation.
     */
    private fun dispatchBadgeClick(icon: InlineIcon): Unit =
        poiBadgeClickListener.invoke(null, icon)

    fun submitItems(newItems: List<PoiItem>, commitCallback: () -> Unit) {
        // The callback runs after ListAdapter has diffed and committed newItems as currentList, so
        // positions from findAnchorPosition match the new list inside it.
        submitList(newItems) { commitCallback() }
    }
}
