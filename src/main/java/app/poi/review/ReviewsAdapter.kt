/*
 * Displays a list of place reviews, each row showing rating, date, author, comment, footprint,
 * avatar, a horizontal image strip and like and dislike counts. The adapter owns the review list:
 * addReviews appends items and reports an inserted range, while submitReviews replaces the list
 * through a DiffUtil pass keyed on review id. Listener fields are handed to each ViewHolder when
 * it is created, so they must be assigned before rows are first laid out, and later reassignment
 * reaches only new holders. Each holder keeps the review it last bound and sends taps on its views
 * to those listeners with that review.
 */
package app.poi.review

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import poi.gallery.ImageListAdapter
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import ir.obredex.boom.util.RtlLinearLayoutManager
import ir.obredex.boom.view.ThumbsCountView
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiReview
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity
import res.RAssets
import app.ui.util2.hide as hideView
import app.ui.util2.loadImageDefaults
import app.ui.util2.makeVisible

/**
 * onClickListener fires for a tap anywhere on a row and defaults to a no-op.
 */
class ReviewsAdapter constructor(
    private val onClickListener: (PoiReview) -> Unit = ::emptyClickHandler,
) : RecyclerView.Adapter<ReviewsAdapter.ReviewViewHolder>() {

    /**
     * Backing list for every row; the diff callback in submitReviews reads this same list object
     * as its old list.
     */
    private val reviews: MutableList<PoiReview> = mutableListOf()

    var imageClickListener: (List<ImageEntity>, Int) -> Unit = ::emptyImageClickHandler
    /**
     * Has no default, so it must be set before onCreateViewHolder runs or reading it throws
     * UninitializedPropertyAccessException; the same holds for onProfileClicked.
     */
    lateinit var deleteClickListener: (PoiReview) -> Unit
    var likeClickListener: (PoiReview) -> Unit = ::emptyLikeHandler
    var dislikeClickListener: (PoiReview) -> Unit = ::emptyDislikeHandler
    lateinit var onProfileClicked: (ProfileSummaryEntity) -> Unit

    fun addReviews(items: List<PoiReview>) {
        // The size is captured before appending so the reported range starts at the old end: with
        // 5 rows and 3 new items, positions 5 to 7 are reported as inserted.
        val previousSize = reviews.size
        reviews.addAll(items)
        notifyItemRangeInserted(previousSize, items.size)
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        holder.bind(poiReview = reviews[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        return ReviewViewHolder(
            LayoutInflater.from(parent.context).inflate(RAssets.layout.item_poi_review, parent, false),
            onClickListener,
            imageClickListener,
            deleteClickListener,
            likeClickListener,
            dislikeClickListener,
            onProfileClicked
        )
    }

    fun submitReviews(items: List<PoiReview>) {
        // The callback holds a reference to reviews, not a copy, so the diff must be calculated
        // before the list is cleared; calculateDiff runs synchronously, so it finishes reading the
        // old contents here.
        val diffCallback = ReviewDiffCallback(reviews, items)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        this.reviews.clear()
        this.reviews.addAll(items)

        // Dispatching after the list is refilled means any bind triggered by the updates reads the
        // new contents.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = reviews.size

    class ReviewViewHolder(
        itemView: View,
        onClickListener: (PoiReview) -> Unit,
        onImageClicked: (List<ImageEntity>, Int) -> Unit,
        deleteClicked: (PoiReview) -> Unit,
        likeClicked: (PoiReview) -> Unit,
        dislikeClicked: (PoiReview) -> Unit,
        profileClicked: (ProfileSummaryEntity) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set on every bind; all click handlers read it, so they act on whichever review the row
         * currently shows.
         */
        private lateinit var selectedPoiReview: PoiReview
        private val footprintText: TextView = itemView.findViewById(RAssets.id.footprint_text)
        private val footprintIcon: ImageView = itemView.findViewById(RAssets.id.footprint_icon)
        private val dateView: TextView = itemView.findViewById(RAssets.id.review_date)
        private val ratingBar: RatingBar = itemView.findViewById(RAssets.id.rating_bar)
        private val userNameView: TextView = itemView.findViewById(RAssets.id.user_name)
        private val anonymousNameView: TextView = itemView.findViewById(RAssets.id.anonymous_name)
        private val commentView: TextView = itemView.findViewById(RAssets.id.comment)
        private val avatarView: ImageView = itemView.findViewById(RAssets.id.avatar)
        private val imagesRecyclerView: RecyclerView =
            itemView.findViewById(RAssets.id.images_list)
        private val menuButton: ImageView = itemView.findViewById(RAssets.id.menu_button)
        private val likeView: ThumbsCountView = itemView.findViewById(RAssets.id.like_view)
        private val dislikeView: ThumbsCountView = itemView.findViewById(RAssets.id.dislike_view)

        private val imagesAdapter = ImageListAdapter()

        init {
            // The image strip is shown only when images is non-empty, so taps reach this handler
            // for a review that has images; the full image list and the tapped index are passed
            // on.
            imagesAdapter.onImageClicked = { _, position ->
                onImageClicked(selectedPoiReview.images!!, position)
            }
            itemView.setOnClickListener {
                onClickListener(selectedPoiReview)
            }
            // Built once per holder so every opening of the overflow menu uses the popup menu
            // theme.
            val wrapper = ContextThemeWrapper(itemView.context, RAssets.style.popup_menu_theme)
            menuButton.setOnClickListener {
                showOverflowMenu(wrapper, deleteClicked)
            }
            likeView.setOnClickListener {
                likeClicked(selectedPoiReview)
            }
            dislikeView.setOnClickListener {
                dislikeClicked(selectedPoiReview)
            }
            // Avatar, user name and anonymous name all open the profile, and do nothing when the
            // review has no profile.
            avatarView.setOnClickListener {
                selectedPoiReview.profile?.let { it1 -> profileClicked(it1) }
            }
            userNameView.setOnClickListener {
                selectedPoiReview.profile?.let { it1 -> profileClicked(it1) }
            }
            anonymousNameView.setOnClickListener {
                selectedPoiReview.profile?.let { it1 -> profileClicked(it1) }
            }
            imagesRecyclerView.adapter = imagesAdapter
            imagesRecyclerView.setHasFixedSize(true)
            imagesRecyclerView.layoutManager =
                RtlLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        }

        fun bind(poiReview: PoiReview) {
            selectedPoiReview = poiReview
            footprintText.text = poiReview.footPrint?.text
            // Clears the icon when there is none, so a recycled row does not keep the previous
            // review's icon.
            poiReview.footPrint?.icon?.let {
                footprintIcon.loadImageDefaults(imageUrl = it)
            } ?: footprintIcon.setImageDrawable(null)
            dateView.text = poiReview.date
            ratingBar.rating = poiReview.rate

            // A null or empty user name falls back to the localized anonymous label.
            val reviewUserName = if (poiReview.userName.isNullOrEmpty()) {
                itemView.context.getString(RAssets.string.anonymous_user)
            } else {
                poiReview.userName
            }

            // Footprint text decides which name view is used: with non-empty footprint text the
            // name goes to userNameView, otherwise to anonymousNameView, and the other view is set
            // GONE.
            if (!poiReview.footPrint?.text.isNullOrEmpty()) {
                userNameView.text = reviewUserName
                userNameView.visibility = View.VISIBLE
                anonymousNameView.visibility = View.GONE
            } else {
                anonymousNameView.text = reviewUserName
                anonymousNameView.visibility = View.VISIBLE
                userNameView.visibility = View.GONE
            }

            // A blank comment hides the comment view; otherwise the text is set and the view
            // shown.
            if (poiReview.comment.isNullOrBlank()) {
                commentView.hideView(false)
            } else {
                commentView.text = poiReview.comment
                commentView.makeVisible()
            }

            // A null image falls through the elvis to the default avatar drawable.
            poiReview.image?.let { url ->
                ImageLoader.load(
                    avatarView.context,
                    avatarView,
                    ImageRequest.ImageRequestBuilder()
                        .setImageSource(ImageSource.Url(url))
                        .build()
                )
            } ?: {
                avatarView.setImageResource(RAssets.drawable.default_avatar)
            }.invoke()

            if (!poiReview.images.isNullOrEmpty()) {
                // The !! follows the null-or-empty check just above.
                imagesAdapter.setItems(poiReview.images!!)
                imagesRecyclerView.makeVisible()
            } else {
                imagesRecyclerView.hideView(false)
            }

            // No feedback entity hides both thumbs views; otherwise a missing like or dislike part
            // defaults to not chosen with a count of 0.
            if (selectedPoiReview.feedbackEntity == null) {
                likeView.hideView(false)
                dislikeView.hideView(false)
            } else {
                likeView.setState(
                    poiReview.feedbackEntity?.likeEntity?.userFeedback ?: false,
                    poiReview.feedbackEntity?.likeEntity?.count ?: 0
                )
                dislikeView.setState(
                    poiReview.feedbackEntity?.dislikeEntity?.userFeedback ?: false,
                    poiReview.feedbackEntity?.dislikeEntity?.count ?: 0
                )
                likeView.makeVisible()
                dislikeView.makeVisible()
            }
        }

        /**
         * The menu depends on isWriter: the writer gets own_review_menu, matched against
         * action_delete, while anyone else gets review_menu, matched against action_report; in
         * both cases a matching item hands the bound review to deleteClicked.
         */
        private fun showOverflowMenu(
            wrapper: ContextThemeWrapper,
            deleteClicked: (PoiReview) -> Unit,
        ) {
            with(PopupMenu(wrapper, menuButton)) {
                when (selectedPoiReview.isWriter) {
                    true -> {
                        inflate(RAssets.menu.own_review_menu)
                        setOnMenuItemClickListener {
                            onDeleteMenuItemClicked(deleteClicked, it)
                        }
                    }
                    false -> {
                        inflate(RAssets.menu.review_menu)
                        setOnMenuItemClickListener {
                            onReportMenuItemClicked(deleteClicked, it)
                        }
                    }
                }
                show()
            }
        }

        private fun onReportMenuItemClicked(
            deleteClicked: (PoiReview) -> Unit,
            it: MenuItem
        ): Boolean {
            if (it.itemId == RAssets.id.action_report)
                deleteClicked(selectedPoiReview)
            // Returns true for every item, so each menu click counts as handled.
            return true
        }

        private fun onDeleteMenuItemClicked(
            deleteClicked: (PoiReview) -> Unit, it: MenuItem
        ): Boolean {
            if (it.itemId == RAssets.id.action_delete)
                deleteClicked(selectedPoiReview)
            // Returns true for every item, matched or not.
            return true
        }
    }

    companion object {
        /**
         * These no-op defaults let callers leave the optional listeners unset.
         */
        private fun emptyClickHandler(poiReview: PoiReview) {
            // do nothing
        }

        private fun emptyImageClickHandler(imageList: List<ImageEntity>, position: Int) {
            // do nothing
        }

        private fun emptyLikeHandler(poiReview: PoiReview) {
            // do nothing
        }

        private fun emptyDislikeHandler(poiReview: PoiReview) {
            // do nothing
        }
    }

    class ReviewDiffCallback(
        private val oldList: List<PoiReview>,
        private val newList: List<PoiReview>
    ) : DiffUtil.Callback() {
        /**
         * Two rows are the same review when their ids match, even if other fields changed.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Compares whole reviews with equals, so a difference in any compared field makes the
            // row rebind.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }
    }
}
