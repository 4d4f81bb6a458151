/*
 * Displays point-of-interest reviews in a RecyclerView. Each row shows the author, rating,
 * comment, photos, like and dislike counts and an optional first reply. The adapter owns the
 * review list and either replaces it through a diff or appends to it. Each ReviewViewHolder keeps
 * the review it last bound and routes its clicks back through callbacks handed to it at creation.
 * Callers must assign deleteClickListener and onProfileClicked, and should call the setters,
 * before the list first creates rows, because most listeners are copied into each holder when it
 * is built.
 */
package reviews

import mapper.PoiBadgeMapper
import gallery.ImageGalleryAdapter
import app.resource.AppDrawable
import resource.LayoutRes
import app.resource.MenuRes
import app.resource.ResourceIds
import app.resource.StringRes
import app.resource.StyleRes
import android.content.Context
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
import ir.obredex.boom.util.RtlLinearLayoutManager
import ir.obredex.boom.view.ThumbsCountView
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiReview
import ir.obredex.domain.entity.poi.PoiReviewReply
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity
import badge.InlineIcon
import badge.ReplyBadgesView
import util.ViewUtils
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.imageloading.model.ErrorSource
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.PlaceholderSource

/**
 * Rows forward item clicks to onClickListener, which does nothing by default.
 */
class PoiReviewAdapter(
    private val onClickListener: (PoiReview) -> Unit = { },
) : RecyclerView.Adapter<PoiReviewAdapter.ReviewViewHolder>() {
    // ReviewDiffCallback reads this same list object as its old list, which is why updateReviews
    // calculates the diff before mutating it.
    private val reviews = mutableListOf<PoiReview>()

    // Both lateinit listeners are read in onCreateViewHolder, so leaving either unassigned throws
    // UninitializedPropertyAccessException when the first row is created.
    lateinit var deleteClickListener: (PoiReview) -> Unit
    lateinit var onProfileClicked: (ProfileSummaryEntity) -> Unit
    // These listeners default to no-ops. onImageClicked, onLikeClicked and onDislikeClicked are
    // passed by value into each holder, so replacing them later only reaches holders created
    // afterwards.
    private var onImageClicked: (List<ImageEntity>, Int) -> Unit = { _, _ -> }
    private var onLikeClicked: (PoiReview) -> Unit = { }
    private var onDislikeClicked: (PoiReview) -> Unit = { }
    private var onReplyBadgeClicked: (InlineIcon) -> Unit = { }

    override fun getItemCount() = reviews.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.itemPoiReview, parent, false)
        // The reply badge listener is wrapped in a lambda that reads the field at click time.
        // Unlike the other callbacks, it therefore picks up later calls to setOnReplyBadgeClicked
        // in holders that already exist.
        return ReviewViewHolder(
            itemView,
            onClickListener,
            onImageClicked,
            deleteClickListener,
            onLikeClicked,
            onDislikeClicked,
            onProfileClicked,
        ) { icon -> onReplyBadgeClicked(icon) }
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        holder.bind(reviews[position])
    }

    override fun onViewRecycled(holder: ReviewViewHolder) {
        // Resets the reply badge name and badges before the holder is reused, so a recycled row
        // starts from an empty badge view.
        holder.clearReply()
        super.onViewRecycled(holder)
    }

    fun setOnImageClicked(listener: (List<ImageEntity>, Int) -> Unit) {
        onImageClicked = listener
    }

    fun setOnLikeClicked(listener: (PoiReview) -> Unit) {
        onLikeClicked = listener
    }

    fun setOnDislikeClicked(listener: (PoiReview) -> Unit) {
        onDislikeClicked = listener
    }

    fun setOnReplyBadgeClicked(listener: (InlineIcon) -> Unit) {
        onReplyBadgeClicked = listener
    }

    /**
     * This function updates the reviews.
     * When using this function, it clears all its element and adds all the elements in [new] param
     */
    fun updateReviews(new: List<PoiReview>) {
        // The diff is calculated against the current contents first; because the callback holds
        // this same list, clearing it beforehand would make every row look newly inserted. Rows
        // are matched by id and redrawn when equals reports a difference.
        val reviewDiffResult = DiffUtil.calculateDiff(ReviewDiffCallback(reviews, new))
        reviews.clear()
        reviews.addAll(new)
        reviewDiffResult.dispatchUpdatesTo(this)
    }

    fun addReviews(new: List<PoiReview>) {
        // Appends without diffing: with 10 rows and 5 new reviews, positions 10 to 14 are reported
        // as inserted, and reviews already in the list are added again as new rows.
        val size = reviews.size
        reviews.addAll(new)
        notifyItemRangeInserted(size, new.size)
    }

    // Holds the views of one review row, looked up once at creation, together with the review last
    // passed to bind, which every click handler reads.
    class ReviewViewHolder(
        itemView: View,
        private val onClickListener: (PoiReview) -> Unit,
        private val onImageClicked: (List<ImageEntity>, Int) -> Unit,
        private val deleteClicked: (PoiReview) -> Unit,
        private val likeClicked: (PoiReview) -> Unit,
        private val dislikeClicked: (PoiReview) -> Unit,
        private val profileClicked: (ProfileSummaryEntity) -> Unit,
        private val replyBadgeClicked: (InlineIcon) -> Unit,
    ) : RecyclerView.ViewHolder(itemView) {
        private val footPrintText: TextView = itemView.findViewById(ResourceIds.footPrintText)
        private val footPrintIcon: ImageView = itemView.findViewById(ResourceIds.footPrintIcon)
        private val dateText: TextView = itemView.findViewById(ResourceIds.dateText)
        private val ratingBar: RatingBar = itemView.findViewById(ResourceIds.ratingBar)
        private val userNameText: TextView = itemView.findViewById(ResourceIds.userNameText)
        private val anonymousNameText: TextView = itemView.findViewById(ResourceIds.anonymousNameText)
        private val commentText: TextView = itemView.findViewById(ResourceIds.commentText)
        private val reviewImage: ImageView = itemView.findViewById(ResourceIds.reviewImage)
        private val imagesRecycler: RecyclerView = itemView.findViewById(ResourceIds.imagesRecycler)
        private val deleteButton: ImageView = itemView.findViewById(ResourceIds.deleteButton)
        private val likeCounter: ThumbsCountView = itemView.findViewById(ResourceIds.likeCounter)
        private val dislikeCounter: ThumbsCountView = itemView.findViewById(ResourceIds.dislikeCounter)
        private val replyContainer: View = itemView.findViewById(ResourceIds.replyContainer)
        private val replyAvatar: ImageView = itemView.findViewById(ResourceIds.replyAvatar)
        private val replyBadgesText: TextView = itemView.findViewById(ResourceIds.replyBadgesText)
        /**
         * Sizes are passed in pixels converted from 16 dp and 2 dp; at density 2.0 that gives 32
         * and 4 pixels, truncated by toInt for fractional densities.
         */
        private val replyBadgesView: ReplyBadgesView = ReplyBadgesView(
            replyBadgesText,
            (16 * itemView.context.resources.displayMetrics.density).toInt(),
            (2 * itemView.context.resources.displayMetrics.density).toInt(),
            replyBadgeClicked,
        )
        private val replyDateText: TextView = itemView.findViewById(ResourceIds.replyDateText)
        private val replyText: TextView = itemView.findViewById(ResourceIds.replyText)

        /**
         * Each holder owns one gallery adapter whose clicks report only the index, which
         * onReviewImageClicked pairs with the current review's image list.
         */
        private val imagesAdapter: ImageGalleryAdapter = ImageGalleryAdapter(true).apply {
            setOnImageClickListener { _, selectedIndex -> onReviewImageClicked(selectedIndex) }
        }

        /**
         * Set by bind; a click handled before the first bind would throw, because the property is
         * still uninitialized.
         */
        private lateinit var selectedPoiReview: PoiReview

        init {
            itemView.apply {
                setOnClickListener { onItemClicked() }
            }
            // The delete button's popup is built from this themed context, so the menu uses
            // popupMenuTheme.
            ContextThemeWrapper(itemView.context, StyleRes.popupMenuTheme).apply {
                deleteButton.setOnClickListener { onDeleteButtonClicked(this) }
            }
            likeCounter.setOnClickListener { onLikeButtonClicked() }
            dislikeCounter.setOnClickListener { onDislikeButtonClicked() }
            reviewImage.setOnClickListener { onFootprintClicked() }
            userNameText.setOnClickListener { onNameClicked() }
            anonymousNameText.setOnClickListener { onAnonymousNameClicked() }
            imagesRecycler.apply {
                adapter = imagesAdapter
                setHasFixedSize(true)
                // Horizontal thumbnail strip; setHasFixedSize tells the RecyclerView that adapter
                // changes do not alter its own size.
                layoutManager = RtlLinearLayoutManager(
                    itemView.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            }
        }

        /**
         * Returns true whatever the item, so the popup treats every selection as handled; items
         * other than reviewMenuAction do nothing.
         */
        private fun onDeleteMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                ResourceIds.reviewMenuAction -> deleteClicked(selectedPoiReview)
            }
            return true
        }

        /**
         * Handles the menu shown to the review's writer; choosing writerMenuAction invokes the
         * same deleteClicked callback as the other menu.
         */
        private fun onReportMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                ResourceIds.writerMenuAction -> deleteClicked(selectedPoiReview)
            }
            return true
        }

        private fun onItemClicked() {
            onClickListener(selectedPoiReview)
        }

        /**
         * Picks the menu by isWriter: writers get writerReviewMenu handled by
         * onReportMenuItemSelected, and everyone else gets reviewMenu handled by
         * onDeleteMenuItemSelected. The popup is anchored to the delete button.
         */
        private fun onDeleteButtonClicked(context: Context) {
            PopupMenu(context, deleteButton).apply {
                if (selectedPoiReview.isWriter) {
                    inflate(MenuRes.writerReviewMenu)
                    setOnMenuItemClickListener { onReportMenuItemSelected(it) }
                } else {
                    inflate(MenuRes.reviewMenu)
                    setOnMenuItemClickListener { onDeleteMenuItemSelected(it) }
                }
                show()
            }
        }

        private fun onLikeButtonClicked() {
            likeClicked(selectedPoiReview)
        }

        private fun onDislikeButtonClicked() {
            dislikeClicked(selectedPoiReview)
        }

        private fun onFootprintClicked() {
            // Taps on the avatar, the name and the anonymous name all open the profile, and do
            // nothing when the review has no profile.
            selectedPoiReview.profile?.run(profileClicked)
        }

        private fun onNameClicked() {
            selectedPoiReview.profile?.run(profileClicked)
        }

        private fun onAnonymousNameClicked() {
            selectedPoiReview.profile?.run(profileClicked)
        }

        private fun onReviewImageClicked(selectedIndex: Int) {
            // The gallery is filled and shown only when images is non-empty, so clicks from it
            // come with the list bind gave it; selectedIndex is passed through unchanged.
            onImageClicked(selectedPoiReview.images!!, selectedIndex)
        }

        private fun bindReply(reply: PoiReviewReply?) {
            // If reply text is empty, don't show any reply UI.
            if (reply == null || reply.text.isBlank()) {
                // A null reply is treated like a blank one: badges are cleared and the whole
                // container is hidden before returning.
                clearReply()
                ViewUtils.hide(replyContainer, false)
                return
            }

            replyText.text = reply.text

            // A reply without a profile gets an empty name and no badges; each profile badge is
            // converted with PoiBadgeMapper.
            val profileName = reply.profile?.fullName ?: ""
            val badges = reply.profile?.badges?.map { PoiBadgeMapper.map(it) } ?: emptyList()
            replyBadgesView.setNameAndBadges(profileName, badges)

            // The name-and-badges line is collapsed only when there is neither a name nor a badge;
            // a name alone or a badge alone keeps it visible.
            replyBadgesText.visibility =
                if (profileName.isBlank() && badges.isEmpty()) View.GONE else View.VISIBLE

            // Dates are shown as received; a null or blank date hides the date view.
            if (!reply.updatedAt.isNullOrBlank()) {
                replyDateText.text = reply.updatedAt
                ViewUtils.show(replyDateText)
            } else {
                ViewUtils.hide(replyDateText, false)
            }

            // The avatar placeholder is shown while loading and is also set as the fallback,
            // covering replies whose profile has no image URL.
            ImageLoader.submit(
                replyAvatar.context,
                ImageRequest.ImageRequestBuilder()
                    .setImageSource(ImageSource.ImageUrlSourceBuilder(reply.profile?.imageUrl ?: ""))
                    .setPlaceholderSource(PlaceholderSource.ImageResourceSourceBuilder(AppDrawable.avatarPlaceholder))
                    .fallback(ImageSourceHolder.PlaceholderTransformation(AppDrawable.avatarPlaceholder))
                    .setLoadInto(ImageViewTarget.ImageViewTargetBuilder(replyAvatar))
                    .build()
            )

            // Shown last, so the container appears only after all its children are filled.
            ViewUtils.show(replyContainer)
        }

        fun clearReply() {
            replyBadgesView.setNameAndBadges("", null)
        }

        fun bind(poiReview: PoiReview) {
            // Stored first, so click handlers act on the review this row now shows.
            selectedPoiReview = poiReview

            footPrintText.text = poiReview.footPrint?.text
            // Without an icon the image is cleared, so a recycled row does not keep the previous
            // review's icon.
            poiReview.footPrint?.icon?.let {
                ViewUtils.loadImage(footPrintIcon, it)
            } ?: run {
                footPrintIcon.setImageDrawable(null)
            }
            dateText.text = poiReview.date
            ratingBar.rating = poiReview.rate
            // A null or empty name falls back to defaultUserName.
            val userName = if (poiReview.userName.isNullOrEmpty()) {
                itemView.context.getString(StringRes.defaultUserName)
            } else {
                poiReview.userName
            }
            // The name goes to one of two views, and the other is hidden. With no footprint text,
            // for example when footPrint is null, it appears in anonymousNameText; otherwise it
            // appears in userNameText.
            if (poiReview.footPrint?.text.isNullOrEmpty()) {
                anonymousNameText.text = userName
                anonymousNameText.visibility = View.VISIBLE
                userNameText.visibility = View.GONE
            } else {
                userNameText.text = userName
                userNameText.visibility = View.VISIBLE
                anonymousNameText.visibility = View.GONE
            }
            if (poiReview.comment.isNullOrBlank()) {
                ViewUtils.hide(commentText, false)
            } else {
                commentText.text = poiReview.comment
                ViewUtils.show(commentText)
            }
            // Without an image URL the avatar placeholder is set directly; otherwise the URL is
            // loaded into reviewImage.
            poiReview.image?.let {
                ImageLoader.setLoadInto(
                    reviewImage.context,
                    reviewImage,
                    ImageRequest.ImageRequestBuilder()
                        .setImageSource(ImageSource.ImageUrlSourceBuilder(it))
                        .build()
                )
            } ?: reviewImage.setImageResource(AppDrawable.avatarPlaceholder)

            // When the strip is hidden, the gallery adapter keeps the last images it was given;
            // they are replaced the next time a review with images is bound.
            if (poiReview.images.isNullOrEmpty()) {
                ViewUtils.hide(imagesRecycler, false)
            } else {
                imagesAdapter.setImages(poiReview.images!!)
                ViewUtils.show(imagesRecycler)
            }

            // Counters appear only when feedback exists; a missing like or dislike part then
            // defaults to not selected with a count of 0.
            if (selectedPoiReview.feedbackEntity == null) {
                ViewUtils.hide(likeCounter, false)
                ViewUtils.hide(dislikeCounter, false)
            } else {
                likeCounter.setFeedback(
                    poiReview.feedbackEntity?.likeEntity?.userFeedback ?: false,
                    poiReview.feedbackEntity?.likeEntity?.count ?: 0
                )
                dislikeCounter.setFeedback(
                    poiReview.feedbackEntity?.dislikeEntity?.userFeedback ?: false,
                    poiReview.feedbackEntity?.dislikeEntity?.count ?: 0
                )
                ViewUtils.show(likeCounter)
                ViewUtils.show(dislikeCounter)
            }

            // Only the first reply, if any, is shown in the row.
            bindReply(poiReview.firstReplyOrNull())
        }
    }

    // Matches rows by id, so an edited review keeps its position and is redrawn when equals
    // reports changed content.
    class ReviewDiffCallback(
        private val oldList: List<PoiReview>,
        private val newList: List<PoiReview>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }
    }
}
