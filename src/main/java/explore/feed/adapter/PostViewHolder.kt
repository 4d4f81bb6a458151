/*
 * Binds one explore feed post: an author header, a swipeable media pager with a dot indicator,
 * expandable text and a POI view with bookmark state. Listeners are set once in init and read the
 * mutable item field, so they report whatever post is bound at click time. bind either does a full
 * bind or, given payloads, only refreshes the POI view or the bookmark icon. Media updates may be
 * deferred past a RecyclerView layout pass and are dropped through the item's token if the holder
 * was rebound meanwhile.
 */
package explore.feed.adapter

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.bottomsheet.ExploreFeedPostItem
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.PlaceholderSource
import app.inlineicon.InlineIcon
import app.res.ColorRes
import app.res.DrawableRes
import app.res.LayoutRes
import app.ui.binding.ExploreFeedPostLayoutBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import app.ui.util2.setVisible
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.poi.PoiEntity
import app.blurhash.BlurHash

class PostViewHolder(
    vg: ViewGroup,
    private val blurHash: BlurHash,
    onPoiClickListener: (PoiEntity.Preview) -> Unit,
    onImageClickListener: (ExploreFeedPostItem) -> Unit,
    onTextClickListener: (ExploreFeedPostItem, Boolean?) -> Unit,
    onBookmarkClickListener: (ExploreFeedPostItem) -> Unit,
    onPhoneClickListener: (ExploreFeedPostItem) -> Unit,
    onPoiBadgeClickListener: (ExploreFeedPostItem, InlineIcon) -> Unit,
    onProfileImageClickListener: (ExploreFeedPostItem) -> Unit,
    onProfileNameClickListener: (ExploreFeedPostItem) -> Unit,
) : ExploreFeedViewHolder<ExploreFeedPostItem>(vg, LayoutRes.item_explore_feed_post) {

    /**
     * Payload markers for partial updates: one refreshes only the POI view and the other only the
     * bookmark icon, and both skip media and text rebinding.
     */
    object BookmarkPayload
    object PoiPayload

    companion object {
        /**
         * Gives a width-to-height pair on a 100 scale for ratio r, taken as width over height. For
         * example, r = 2 gives 100 to 50 and r = 0.5 gives 50 to 100. A null, non-positive, NaN or
         * infinite r falls back to 100 to 75, and each side is at least 1.
         */
        fun imageSizeFor(r: Float?): Pair<Int, Int> {
            if (r == null || r <= 0f || !r.isFinite()) return 100 to 75

            return if (r >= 1f) {
                val h = (100f / r).toInt().coerceAtLeast(1)
                100 to h
            } else {
                val w = (100f * r).toInt().coerceAtLeast(1)
                w to 100
            }
        }

        /**
         * Builds a ConstraintLayout dimension ratio of 1:(1/r). For example, r = 0.5 gives "1:2.0"
         * and r = 2 gives "1:0.5". An invalid r, or one whose reciprocal overflows to infinity,
         * falls back to "4:3".
         */
        fun aspectRatioLabel(r: Float?): String {
            if (r != null && r > 0f && r.isFinite()) {
                val denom = 1f / r
                if (denom > 0f && denom.isFinite()) return "1:$denom"
            }
            return "4:3"
        }
    }

    private val binding: ExploreFeedPostLayoutBinding =
        ExploreFeedPostLayoutBinding.bind(itemView)
    lateinit var item: ExploreFeedPostItem
    private val placeholderDrawable =
        ColorDrawable(
            ContextCompat.getColor(
                itemView.context,
                ColorRes.image_placeholder
            )
        )
    private val mediaAdapter = FeedMediaAdapter(blurHash)

    init {

        binding.vpMedias.adapter = mediaAdapter

        // Forces right-to-left paging on the pager and its inner RecyclerView, and turns off
        // nested scrolling on that inner list.
        binding.vpMedias.applyRtlLayout()
        (binding.vpMedias.getChildAt(0) as? RecyclerView)?.let { inner ->
            inner.isNestedScrollingEnabled = false
        }
        binding.vpMedias.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        binding.pagerIndicator.layoutDirection = View.LAYOUT_DIRECTION_RTL
        binding.pagerIndicator.setRTLSupport(true)
        binding.pagerIndicator.attachToViewPager2(binding.vpMedias)

        mediaAdapter.onMediaClick = { onImageClickListener.invoke(item) }
        binding.postPoiView.setOnClickListener { onPoiClickListener.invoke(item.post.poi) }
        // When the text can be toggled, a click flips expansion and reports the new state;
        // otherwise it reports null, so the Boolean tells expanded, collapsed and not expandable
        // apart.
        binding.expandableText.setOnClickListener {
            if (binding.expandableText.isToggleVisible()) {
                binding.expandableText.setExpanded(!binding.expandableText.isExpanded())
                onTextClickListener.invoke(item, binding.expandableText.isExpanded())
            } else
                onTextClickListener.invoke(item, null)
        }
        binding.postPoiView.onBookmarkClickListener = { onBookmarkClickListener.invoke(item) }
        binding.postPoiView.onPhoneClickListener = { onPhoneClickListener.invoke(item) }
        binding.postPoiView.onPoiBadgeClickListener = { inlineIcon ->
            onPoiBadgeClickListener.invoke(item, inlineIcon)
        }
        binding.ivProfileImage.setOnClickListener { onProfileImageClickListener.invoke(item) }
        binding.titleText.setOnClickListener { onProfileNameClickListener.invoke(item) }
    }

    override fun bind(
        item: ExploreFeedPostItem,
        payloads: List<Any>?,
    ) {
        super.bind(item, payloads)
        this.item = item
        val data = item.post

        // Runs before the payload check, so partial binds also collapse the text, and a recycled
        // holder never keeps a previous post's expanded state.
        binding.expandableText.setExpanded(false)
        // payloads[0] must be a List of markers. Only that first element is read, unknown markers
        // are ignored, and the full bind below is skipped.
        if (!payloads.isNullOrEmpty()) {
            payloads[0].let { list ->
                (list as List<*>).forEach { payload ->
                    when (payload) {
                        is PoiPayload -> bindPoi(item)
                        is BookmarkPayload -> bindBookmark(item.isBookmarked)
                    }
                }
            }
            return
        }

        bindMedia(data)

        with(data.post) {
            val authorPicUrl = author.imageUrl
            // A null or empty author URL shows the local profile placeholder instead of starting
            // an image load.
            if (authorPicUrl.isNullOrEmpty()) {
                binding.ivProfileImage.setImageResource(DrawableRes.ic_profile_placeholder)
            } else {
                ImageLoader.submit(
                    binding.ivProfileImage.context,
                    ImageRequest.ImageRequestBuilder()
                        .setImageSource(ImageSource.Url(author.imageUrl!!))
                        .setPlaceholderSource(PlaceholderSource.DrawableSource(placeholderDrawable))
                        .setLoadInto(ImageCallbacks.ImageViewTargetBuilder(binding.ivProfileImage))
                        .build(),
                )
            }
            binding.titleText.text = author.fullName
            binding.subtitleText.text = published

            binding.expandableText.setText(data.text)

            bindTitle(item)
            bindPoi(item)

            bindBookmark(item.isBookmarked)
        }
    }

    /**
     * Hides the media card when there are no images. Otherwise it sizes the card by the preview
     * aspect ratio and enables swiping and the indicator only for two or more images.
     */
    private fun bindMedia(data: ExploreFeedHolderEntity.Post) {
        val images = data.postImages
        if (images.isEmpty()) {
            binding.cvMedias.hideView(false)
            return
        }
        binding.cvMedias.makeVisible()

        val lp = binding.cvMedias.layoutParams as ConstraintLayout.LayoutParams
        lp.dimensionRatio = aspectRatioLabel(data.post.previewAspectRatio)
        binding.cvMedias.layoutParams = lp
        binding.cvMedias.requestLayout()

        binding.vpMedias.isUserInputEnabled = images.size > 1
        binding.pagerIndicator.setVisible(images.size > 1)
        if (images.size > 1) {
            // With maxDots 9, 3 images give 5 dots, 9 images give 17, and 12 images give 9 plus
            // one fading dot.
            binding.pagerIndicator.setDotCount(computeDotCount(images.size, maxDots = 9))
            binding.pagerIndicator.setFadingDotCount(if (images.size > 9) 1 else 0)

            binding.pagerIndicator.requestLayout()
        }

        val inner = binding.vpMedias.getChildAt(0) as? RecyclerView
        val token = item.token

        // Skipped when the holder has been rebound to another item in the meantime.
        val apply = {
            if (item.token == token) {
                // Jumps to the first page without animation before swapping images, so a recycled
                // pager never opens on an old page index.
                if (binding.vpMedias.currentItem != 0)
                    binding.vpMedias.setCurrentItem(0, false)
                mediaAdapter.updateImages(images, data.post.previewAspectRatio, inner)

                // Syncs the indicator on a later message after the adapter update, and checks the
                // token again because the holder may be rebound by then.
                binding.pagerIndicator.post {
                    if (item.token == token)
                        binding.pagerIndicator.onPageSelected(binding.vpMedias.currentItem)
                }
            }
        }
        // If the inner RecyclerView is computing layout right now, the pager change is posted to
        // run afterwards instead of immediately.
        if (inner != null && inner.isComputingLayout) {
            inner.post { apply() }
        } else {
            apply()
        }
    }

    private fun bindBookmark(isBookmarked: Boolean) {
        with(binding.postPoiView) {
            updateBookmarkIcon(isBookmarked)
        }
    }

    /**
     * Passes distance and bookmark state along with the POI so the view renders them together;
     * PoiPayload updates also use this on its own.
     */
    private fun bindPoi(item: ExploreFeedPostItem) {
        val poi = item.post.poi
        binding.postPoiView.bindPoi(poi, item.distance, item.isBookmarked)
    }

    private fun bindTitle(item: ExploreFeedPostItem) {
        if (item.header.isNullOrEmpty()) {
            binding.tvTitle.setVisible(false)
        } else {
            binding.tvTitle.setVisible(true)
            binding.tvTitle.text = item.header
        }
    }
}
