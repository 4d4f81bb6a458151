package app.poi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.inlineicon.InlineIcon
import app.poi.model.ShowingPoiDetails
import app.poi.details.PoiDestinationView
import app.poi.details.PoiSummaryView
import app.poi.details.PoiWorkingHoursView
import app.poi.details.PostPreviewView
import app.reports.AppLogger
import app.reports.nullIfEmpty
import app.res.LayoutRes
import app.ui.binding.ConstraintContentBinding
import app.ui.binding.ImageTextBinding4
import app.ui.binding.LinearTextRecyclerBinding
import app.ui.binding.RecyclerViewBinding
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
import poi.taster.TasterPreviewHolder
import poi.taster.TasterPreviewView

class PoiDetailsAdapter(
  private val baladLogger: AppLogger,
) : ListAdapter<PoiSectionItem, BaseItemHolder<out PoiSectionItem>>(
  PoiSectionDiffCallback(),
), TabSelectionSource {

  /**
   * Counts calls to notifySummaryLoaded, starting at 0. PoiDetailsNoteViewHolder reads this field
   * through notifyPosition, not the payload's value.
   */
  private var summaryLoadCount = 0

  /**
   * These callbacks are lateinit. Each one must be assigned before onCreateViewHolder builds the
   * holder type that reads it, or Kotlin throws UninitializedPropertyAccessException. A holder
   * keeps the function value it had when it was created, so assigning a new value later does not
   * reach existing holders.
   */
  lateinit var onImageClickListener: (images: List<ImageEntity>, startIndex: Int) -> Unit
  lateinit var onDeleteClickListener: (review: PoiReview) -> Unit
  lateinit var onLikeReviewClickListener: (review: PoiReview) -> Unit
  lateinit var onDislikeReviewClickListener: (review: PoiReview) -> Unit
  lateinit var onUserProfileClickListener: (user: ProfileSummaryEntity) -> Unit
  lateinit var onClickOpenAllReviewsOfSource: (label: String, source: String) -> Unit
  lateinit var itemClickListener: (item: PoiRecommendEntity) -> Unit
  lateinit var poiBadgeClickListener: (item: PoiRecommendEntity?, icon: InlineIcon) -> Unit
  lateinit var onTasterOpenClickListener: () -> Unit
  lateinit var onTasterMediaClickListener: (position: Int) -> Unit

  lateinit var onPoiChartBarClickListener: (() -> Unit)
  lateinit var onPoiChartDropDownOpened: (() -> Unit)
  lateinit var onPoiChartPageChanged: (() -> Unit)

  /**
   * Comes from TabSelectionSource. It is handed to each TabsViewHolder when that holder is
   * created.
   */
  override lateinit var onTabSelectedListener: ((String) -> Unit) // interface implementer

  /**
   * Holds the TabLayout of the tabs row while it exists. It is set when that row is created or
   * bound, and cleared when its holder is recycled or the adapter is detached, so the view is not
   * held past its RecyclerView.
   */
  private var tabLayout: TabLayout? = null

  lateinit var onImageClickedListener: ((startIndex: Int) -> Unit)
  lateinit var onImagePickerClicked: (() -> Unit)
  lateinit var onPoiDetailsRowItemClickListener: (item: PoiFieldEntity) -> Unit
  lateinit var ptMoreClickListener: (() -> Unit)
  lateinit var onRouteFeatureClicked: ((label: String) -> Unit)
  lateinit var destinationAreaClicked: (() -> Unit)
  lateinit var onShowMoreClickedListener: (() -> Unit)
  lateinit var onSubmitAnswerClickedListener: (questionId: String, answer: String) -> Unit
  lateinit var onSubmitQuestionClickListener: (question: String) -> Unit
  lateinit var onSubmitAnswerClickListener: (question: PoiQuestionEntity) -> Unit
  lateinit var onSeeQuestionsClickListener: (terms: String) -> Unit
  lateinit var onSeeQuestionDetailClicked: ((question: PoiQuestionEntity) -> Unit)
  lateinit var onSubmitReviewClickListener: (score: Float) -> Unit

  lateinit var onShowAllPostsClickListener: () -> Unit
  lateinit var onRetryPostsPreviewClickListener: () -> Unit
  lateinit var onPostPreviewClickListener: (url: String, expireToken: String?) -> Unit
  lateinit var onShowAllReviewsClickListener: (() -> Unit)
  lateinit var onAddCommentClickListener: ((rating: Float) -> Unit)

  /**
   * Returns -1 when no TextItem in the current list has this anchorId.
   */
  fun findAnchorPosition(anchorId: String): Int =
    currentList.indexOfFirst { it is TextItem && it.anchorId == anchorId }

  /**
   * Payloads are key/value pairs. The payload onBindViewHolder matches on the first element to
   * choose a partial update.
   */
  private fun createPayload(key: String, value: Any) = Pair(key, value)

  /**
   * Increments the counter and then sends the payload to every position. Each bound
   * PoiDetailsNoteViewHolder is handed the count through its own binding. For example, after two
   * calls every row gets ("new_summary_loaded", 2).
   */
  fun notifySummaryLoaded() {
    summaryLoadCount++
    notifyItemRangeChanged(
      0,
      itemCount,
      createPayload(
        "new_summary_loaded",
        summaryLoadCount,
      ),
    )
  }

  /**
   * Sends the new details to every position. Only a PoiReviewsViewHolder takes the shortcut in
   * onBindViewHolder. Other holders fall through to a full bind, with this pair among their
   * payloads.
   */
  fun notifyReviewLikeDislikeChanged(showingPoiDetails: ShowingPoiDetails) {
    notifyItemRangeChanged(
      0,
      itemCount,
      createPayload(
        "review_like_dislike_changed",
        showingPoiDetails,
      ),
    )
  }

  /**
   * ListAdapter runs commitCallback only after the diffed list has been committed. currentList
   * already holds newItems inside the callback.
   */
  fun submitItems(newItems: List<PoiSectionItem>, commitCallback: () -> Unit) =
    submitList(newItems) { commitCallback() }

  override fun getItemCount(): Int = currentList.size

  /**
   * This when has no else branch, so it compiles only while the listed classes cover every
   * PoiSectionItem. Each number must match the onCreateViewHolder branch that builds the holder
   * expected by bind.
   */
  override fun getItemViewType(position: Int): Int = when (currentList[position]) {
    is PoiDestinationDetailsItem -> 1
    is PoiInfoItem -> 2
    is PoiRatingItem -> 3
    is PtInfoItem -> 4
    is PoiTraitsItem -> 5
    is PoiSummaryItem -> 6
    is PoiTabsItem -> 7
    is PoiFieldItem -> 8
    is FacilitiesItem -> 9
    is ChartItem -> 10
    is DynamicQuestionItem -> 11
    is PoiQuestionAnswerViewItem -> 12
    is ReviewsItem -> 13
    is PoiPostsPreviewViewItem -> 14
    is GoogleRateItem -> 15
    is RecommendItem -> 16
    is TextItem -> 17
    is TasterItem -> 18
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    tabLayout = null
  }

  /**
   * Each branch passes the current listener values into the new holder. Any number not listed
   * reaches error(), which throws IllegalStateException.
   */
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): BaseItemHolder<out PoiSectionItem> {
    return when (viewType) {
      1 -> PoiDestinationViewHolder(
        parent,
        PoiDestinationView(parent.context),
        destinationAreaClicked,
      )
      2 -> PoiLayoutViewHolder(
        parent,
        PoiSummaryView(parent.context),
      )
      3 -> PoiDetailsNoteViewHolder(
        parent,
        PoiWorkingHoursView(parent.context),
      )
      4 -> PtPoiScheduleViewHolder(
        parent,
        PtPoiScheduleView(parent.context),
        ptMoreClickListener,
        onRouteFeatureClicked,
      )
      5 -> TraitsViewHolder(
        parent,
        RecyclerViewBinding.inflate(LayoutInflater.from(parent.context), parent, false),
      )
      6 -> PoiImagesViewHolder(
        parent,
        ConstraintContentBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onImageClickedListener,
        onImagePickerClicked,
      )
      // The inflated root is cast directly to TabLayout, so this layout's root must be a
      // TabLayout. The view is also kept in tabLayout.
      7 -> TabsViewHolder(
        parent,
        (LayoutInflater.from(parent.context).inflate(LayoutRes.poi_tab_layout, parent, false) as TabLayout)
          .also { tabLayout = it },
        onTabSelectedListener,
      )
      8 -> PoiFieldViewHolder(
        parent,
        ImageTextBinding4.inflate(LayoutInflater.from(parent.context), parent, false),
        onPoiDetailsRowItemClickListener,
      )
      9 -> PoiFacilitiesViewHolder(
        parent,
        PoiDetailsFacilitiesView(parent.context),
        onShowMoreClickedListener,
      )
      10 -> PoiChartViewHolder(
        parent,
        PoiDetailsChartView(parent.context),
        onPoiChartBarClickListener,
        onPoiChartDropDownOpened,
        onPoiChartPageChanged,
      )
      11 -> DynamicQuestionViewHolder(
        parent,
        PoiDynamicQuestionView(parent.context),
        onSubmitAnswerClickedListener,
      )
      12 -> PoiQuestionAnswerViewHolder(
        parent,
        PoiQuestionAnswerView(parent.context),
        onSubmitQuestionClickListener,
        onSubmitAnswerClickListener,
        onSeeQuestionsClickListener,
        onSeeQuestionDetailClicked,
      )
      13 -> SubmitReviewViewHolder(
        parent,
        PoiDetailsSubmitReviewView(parent.context),
        onSubmitReviewClickListener,
      )
      14 -> PoiPostsPreviewViewHolder(
        parent,
        PostPreviewView(parent.context),
        onShowAllPostsClickListener,
        onRetryPostsPreviewClickListener,
        onPostPreviewClickListener,
      )
      15 -> PoiReviewsViewHolder(
        parent,
        PoiDetailsReviewsView(parent.context),
        onShowAllReviewsClickListener,
        onAddCommentClickListener,
        onImageClickListener,
        onDeleteClickListener,
        onLikeReviewClickListener,
        onDislikeReviewClickListener,
        onUserProfileClickListener,
        onClickOpenAllReviewsOfSource,
      )
      16 -> PoiRecommendViewHolder(
        parent,
        LinearTextRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        itemClickListener,
        poiBadgeClickListener,
      )
      // Builds a zero-size view, so a TextItem takes no space on screen but still has an adapter
      // position that findAnchorPosition can return.
      17 -> TabAnchorViewHolder(
        parent,
        View(parent.context).also {
          it.layoutParams = RecyclerView.LayoutParams(0, 0)
        },
      )
      18 -> TasterPreviewHolder(
        parent,
        TasterPreviewView(parent.context),
        onTasterOpenClickListener,
        onTasterMediaClickListener,
      )
      else -> error("We don't support this type")
    }
  }

  /**
   * Drops the tabLayout reference only when the recycled holder is the tabs row. Other holders
   * leave it untouched.
   */
  override fun onViewRecycled(holder: BaseItemHolder<out PoiSectionItem>) {
    super.onViewRecycled(holder)
    if (holder is TabsViewHolder) {
      tabLayout = null
    }
  }

  /**
   * Delegates with an empty payload list, which gives a full bind. Afterwards it pushes the
   * current summaryLoadCount to a note holder and records the tabs view.
   */
  override fun onBindViewHolder(
    holder: BaseItemHolder<out PoiSectionItem>,
    position: Int,
  ) {
    onBindViewHolder(
      holder,
      position,
      emptyList(),
    )
    if (holder is PoiDetailsNoteViewHolder) {
      holder.notifyPosition(summaryLoadCount)
    }
    if (holder is TabsViewHolder) {
      tabLayout = holder.layoutView
    }
  }

  /**
   * A matching payload lets two holder types do a partial update and return early. Every other
   * case ends in a full bind, with the payloads passed on.
   */
  override fun onBindViewHolder(
    holder: BaseItemHolder<out PoiSectionItem>,
    position: Int,
    payloads: List<Any>,
  ) {
    if (holder is PoiDetailsNoteViewHolder) {
      // any is inline, so the return inside the lambda exits onBindViewHolder itself. When the
      // summary payload is found, the note holder only gets notifyPosition and skips bind. The
      // false result keeps the scan going past pairs with other keys.
      payloads.any {
        if (it is Pair<*, *>) {
          if (it.first == "new_summary_loaded") {
            holder.notifyPosition(summaryLoadCount)
            return
          }
        }
        false
      }
    }
    // Uses the first pair keyed "review_like_dislike_changed". If its value is not a
    // ShowingPoiDetails, the safe cast yields null and the holder gets a normal bind instead.
    if (holder is PoiReviewsViewHolder) {
      payloads
        .filterIsInstance<Pair<*, *>>()
        .firstOrNull { it.first == "review_like_dislike_changed" }
        ?.let {
          it.second as? ShowingPoiDetails
        }
        ?.let {
          // The return skips bind, so showDetails alone refreshes the reviews view for this
          // payload.
          holder.showDetails(it)
          return
        }
    } else if (holder is TabsViewHolder) {
      this.tabLayout = holder.layoutView
    }
    // The holder's type parameter is out-projected, so bind cannot take an item without this cast.
    // The cast is unchecked. It relies on getItemViewType and onCreateViewHolder pairing each item
    // class with its holder, since a mismatch shows up only when the holder uses the item.
    @Suppress("UNCHECKED_CAST")
    (holder as BaseItemHolder<PoiSectionItem>).bind(
      currentList[position],
      payloads.nullIfEmpty(),
    )
  }

  companion object
}
