/*
 * Binds one explore feed post into a RecyclerView row: author avatar and name, publish text,
 * expandable body, optional title, a swipeable media pager with a dot indicator, and a place card
 * with bookmark, phone and badge actions. Click listeners are wired once in init and read the
 * current item at click time, so each callback reports whatever bind last stored. A full bind
 * redraws everything. A bind with payloads only refreshes the place card or its bookmark state.
 * The companion turns a float aspect ratio into a size pair or a layout ratio string.
 */
package explore.feed

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.PostHolderBinding
import app.resource.AppDrawable
import app.resource.R
import blurhash.BlurHash
import explore.feed.model.PostItem
import icons.InlineIcon
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.PlaceholderSource
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.poi.PoiEntity
import viewutil.ViewUtils

class ExplorePostViewHolder(
    vg: ViewGroup,
    private val blurHash: BlurHash,
    onPoiClickListener: (PoiEntity.Preview) -> Unit,
    onImageClickListener: (PostItem) -> Unit,
    onTextClickListener: (PostItem, Boolean?) -> Unit,
    onBookmarkClickListener: (PostItem) -> Unit,
    onPhoneClickListener: (PostItem) -> Unit,
    onPoiBadgeClickListener: (PostItem, InlineIcon) -> Unit,
    onProfileImageClickListener: (PostItem) -> Unit,
    onProfileNameClickListener: (PostItem) -> Unit,
) : BaseExploreViewHolder<PostItem>(vg, R.layout.post_holder) {

    private val binding = PostHolderBinding.bind(containerView)
    /**
     * Built once per holder and reused as the placeholder for every avatar load this holder
     * submits.
     */
    private val placeholderDrawable = ColorDrawable(ContextCompat.getColor(containerView.context, R.color.placeholder))
    /**
     * One adapter per holder; bindMedia swaps its images rather than creating a new adapter.
     */
    private val mediaAdapter = PostMediaAdapter(blurHash)

    /**
     * Set by bind, and every listener wired in init reads it, so the holder must be bound before
     * any of those clicks can fire.
     */
    lateinit var item: PostItem

    init {
        binding.vpMedias.apply {
            adapter = mediaAdapter
            setRtlLayout(this)
            // The pager's first child is taken as its inner RecyclerView; the safe cast means
            // nested scrolling is only turned off when that child really is one.
            val recyclerView = getChildAt(0) as? RecyclerView
            recyclerView?.let { it.isNestedScrollingEnabled = false }
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
        }
        binding.pagerIndicator.apply {
            layoutDirection = View.LAYOUT_DIRECTION_RTL
            setRTLSupport(true)
            attachToViewPager2(binding.vpMedias)
        }
        // A retry from the media adapter is reported to the caller as an image click on the
        // current item.
        mediaAdapter.setRetryAction {
            onImageClickListener(item)
        }
        binding.poiCard.setOnClickListener { onPoiClickListener(item.post.poi) }
        // Toggles only when the text can expand and reports the new state; otherwise it reports
        // null, so the caller can tell a plain tap from a toggle.
        binding.expandableText.setOnClickListener {
            if (binding.expandableText.isExpandable) {
                binding.expandableText.isExpanded = !binding.expandableText.isExpanded
                onTextClickListener(item, binding.expandableText.isExpanded)
            } else
                onTextClickListener(item, null)
        }
        binding.poiCard.setOnBookmarkClickListener { onBookmarkClickListener(item) }
        binding.poiCard.setOnPhoneClickListener { onPhoneClickListener(item) }
        binding.poiCard.setOnPoiBadgeClickListener { onPoiBadgeClickListener(item, it) }
        binding.ivProfileImage.setOnClickListener { onProfileImageClickListener(item) }
        binding.tvProfileName.setOnClickListener { onProfileNameClickListener(item) }
    }

    override fun bind(item: PostItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        // Stored first because bindMedia compares against item.id and the listeners read it.
        this.item = item
        val post = item.post
        // Collapsed on every bind, partial ones included, so a recycled row starts collapsed.
        binding.expandableText.isExpanded = false
        // Only the first payload is read, and it must be a List. Each PoiPayload refreshes the
        // whole place card, each PoiBadgePayload only its bookmark state, and other entries are
        // ignored. The early return leaves media, profile and text as they were.
        if (!payloads.isNullOrEmpty()) {
            for (payload in (payloads[0] as List<*>)) {
                when (payload) {
                    is PoiPayload -> {
                        updatePoi(item)
                    }

                    is PoiBadgePayload -> {
                        setBookmarked(item.bookmarked)
                    }
                }
            }
            return
        }
        bindMedia(post)
        post.post.author.let { author ->
            if (author.imageUrl.isNullOrEmpty()) {
                binding.ivProfileImage.setImageResource(AppDrawable.defaultProfileImage)
            } else {
                ImageLoader.submit(
                    binding.ivProfileImage.context,
                    ImageRequest.ImageRequestBuilder()
                        .setImageSource(ImageSource.ImageUrlSourceBuilder(author.imageUrl!!))
                        .setPlaceholderSource(PlaceholderSource.DrawableSource(placeholderDrawable))
                        .setLoadInto(ImageViewTarget.ImageViewTargetBuilder(binding.ivProfileImage))
                        .build()
                )
            }
            binding.tvProfileName.text = author.fullName
        }
        binding.tvPublished.text = post.post.published
        binding.expandableText.text = post.text
        bindTitle(item)
        updatePoi(item)
        setBookmarked(item.bookmarked)
    }

    /**
     * With no images the media card is hidden and nothing else is done. Otherwise the card's
     * ConstraintLayout ratio comes from the preview aspect ratio, and swiping and the dot
     * indicator are enabled only for two or more images.
     */
    private fun bindMedia(post: ExploreFeedHolderEntity.Post) {
        val images = post.postImages
        if (images.isEmpty()) {
            ViewUtils.setVisibleOrGone(binding.cvMedias, false)
            return
        }
        ViewUtils.show(binding.cvMedias)
        binding.cvMedias.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio =
                AspectRatioHelper.toAspectRatioString(post.post.previewAspectRatio)
        }
        binding.cvMedias.requestLayout()
        binding.vpMedias.isUserInputEnabled = images.size > 1
        ViewUtils.setVisible(binding.pagerIndicator, images.size > 1)
        if (images.size > 1) {
            binding.pagerIndicator.setDotCount(mirroredIndex(images.size, 9))
            // One fading dot is requested only when there are more than 9 images.
            binding.pagerIndicator.setFadingDotCount(if (images.size > 9) 1 else 0)
            binding.pagerIndicator.requestLayout()
        }
        val rv = binding.vpMedias.getChildAt(0) as? RecyclerView
        // Snapshot of the id at bind time, compared again inside the lambda and inside the posted
        // indicator update.
        val currentItemId = item.id
        // Skip the update if the holder was rebound to another item in the meantime.
        val applyMediaUpdate = {
            if (item.id == currentItemId) {
                if (binding.vpMedias.currentItem != 0) {
                    // Jumps to the first page without animation before the new images arrive, so a
                    // recycled pager does not open on the previous post's page.
                    binding.vpMedias.setCurrentItem(0, false)
                }
                mediaAdapter.setImages(images, post.post.previewAspectRatio, rv)
                // Posted so the indicator syncs to the pager's page after the new data is applied;
                // the id is checked again because the holder may be rebound before the post runs.
                binding.pagerIndicator.post {
                    if (item.id == currentItemId) {
                        binding.pagerIndicator.onPageSelected(binding.vpMedias.currentItem)
                    }
                }
            }
        }
        // RecyclerView rejects adapter changes while it is computing a layout, so in that case the
        // update is posted to run afterwards; otherwise it runs at once.
        if (rv != null && rv.isComputingLayout()) {
            rv.post { applyMediaUpdate() }
        } else {
            applyMediaUpdate()
        }
    }

    private fun bindTitle(item: PostItem) {
        val title = item.title
        // A null or empty title hides the view instead of showing blank text.
        if (title.isNullOrEmpty()) {
            ViewUtils.setVisible(binding.tvTitle, false)
            return
        }
        ViewUtils.setVisible(binding.tvTitle, true)
        binding.tvTitle.text = item.title
    }

    private fun setBookmarked(bookmarked: Boolean) {
        binding.poiCard.setBookmarked(bookmarked)
    }

    private fun updatePoi(item: PostItem) {
        binding.poiCard.setPoi(item.post.poi, item.poiBadge, item.bookmarked)
    }

    /**
     * Marker objects placed in the payload list to request a partial rebind, handled in bind.
     */
    object PoiPayload
    object PoiBadgePayload

    companion object AspectRatioHelper {
        /**
         * Returns a pair with 100 on the longer side and the other side scaled by the ratio, the
         * first value from the width branch. For example, 2.0 gives 100 to 50 and 0.5 gives 50 to
         * 100. Null, non-positive or non-finite input gives 100 to 75. A scaled side is never
         * below 1.
         */
        fun computeSizeAndQuality(aspectRatio: Float?): Pair<Int, Int> {
            if (aspectRatio == null || aspectRatio <= 0 || !aspectRatio.isFinite()) {
                return 100 to 75
            }
            return if (aspectRatio >= 1f) {
                val width = 100
                val height = (width / aspectRatio).toInt().coerceAtLeast(1)
                width to height
            } else {
                val height = 100
                val width = (height * aspectRatio).toInt().coerceAtLeast(1)
                width to height
            }
        }
        /**
         * Builds a ConstraintLayout width-to-height ratio in the form 1:h. For example, 2.0 gives
         * 1/2.0 = 0.5, so "1:0.5", a view twice as wide as it is tall. Null, non-positive or
         * non-finite input gives "4:3".
         */
        fun toAspectRatioString(aspectRatio: Float?): String {
            if (aspectRatio == null || aspectRatio <= 0f || !aspectRatio.isFinite()) {
                return "4:3"
            }
            val ratio = 1f / aspectRatio
            // A positive but tiny ratio can make 1/aspectRatio overflow to infinity, so that
            // result also falls back.
            if (ratio <= 0f || !ratio.isFinite()) {
                return "4:3"
            }
            return "1:$ratio"
        }
    }
}
