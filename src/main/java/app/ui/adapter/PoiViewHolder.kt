/*
 * Renders one point of interest as a search-result card, with title, coordinates, rating, price
 * range, open status, image strip, trait carousel, dividers, action banners and an optional advert
 * badge. bind stores the PoiViewItem first and then runs one helper per section, each reading that
 * stored item or its poi. Each helper sets both the shown and the hidden state of its views,
 * because a recycled holder keeps whatever the previous item left behind. Every click path
 * forwards to a callback on the currently bound item, so bind must run before any view can be
 * clicked.
 */
package app.ui.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PoiItemBinding
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.resource.ColorIds
import app.resource.StringRes
import app.ui.base.BaseViewHolder
import app.ui.base.ItemAdapter
import app.ui.decoration.SpacingItemDecoration
import app.ui.view.InlineIcon
import app.ui.view.ReplyBadgesView
import app.util.applyRecyclerDefaults
import app.util.setGone
import app.util.setInvisible
import app.ui.util2.setVisible
import app.ui.util2.makeVisible as show
import dashboard.ActionPayload
import dashboard.DashboardAction
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiTraitEntity
import search.bundle.SearchPoi

/**
 * ViewHolder for POI items; dispatches item-level callbacks.
 */
class PoiViewHolder(
    private val binding: PoiItemBinding,
) : BaseViewHolder<PoiViewItem>(binding) {

    /**
     * lateinit: any click delivered before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentItem: PoiViewItem

    /**
     * Built on first use, which is the first bind, and then reused for every later item.
     */
    private val titleFormatter by lazy { createTitleFormatter() }

    /**
     * Initialize click dispatchers once.
     */
    init {
        binding.root.setOnClickListener { onItemClick(it) }
        binding.actionsView.setOnActionClicked(::onActionClicked)
    }

    private fun onItemClick(it: View) {
        currentItem.onItemClick(currentItem.poi)
    }

    private fun onActionClicked(action: ActionPayload) {
        currentItem.onActionClicked(action)
    }

    /**
     * Ensures the reusable title formatter is created on demand.
     */
    private fun createTitleFormatter(): ReplyBadgesView {
        // Badge size is a dp value times density, truncated; at density 3.0 the badge is 51 by 9
        // px.
        return ReplyBadgesView(
            titleView = binding.tvPoiTitle,
            badgeWidthPx = binding.root.context.resources.displayMetrics.density.times(17).toInt(),
            badgeHeightPx = binding.root.context.resources.displayMetrics.density.times(3).toInt(),
            onLinkClick = ::onTitleLinkClick
        )
    }

    private fun onTitleLinkClick(inlineIcon: InlineIcon) {
        currentItem.onTitleLinkClick(currentItem.poi, inlineIcon)
    }

    private fun bindBadge(context: Context, poi: SearchPoi) {
        // Only Advert results can carry a badge; every other kind of result yields null here.
        val badgeUrl = (poi as? SearchPoi.Advert)?.advertProperties?.badge?.icon

        // A null or blank URL hides the badge, so a recycled view does not show the previous
        // advert's icon.
        if (badgeUrl.isNullOrBlank()) {
            binding.ivAdvertBadge.visibility = View.GONE
        } else {
            val builder = ImageRequest.ImageRequestBuilder()
            ImageLoader.load(
                context = context,
                imageView = binding.ivAdvertBadge,
                request = builder
                    .setImageSource(
                        ImageSource.Url(badgeUrl)
                    )
                    .build()
            )
            binding.ivAdvertBadge.visibility = View.VISIBLE
        }

    }

    private fun bindBanners(actions: List<DashboardAction>) {
        binding.actionsView.setItems(actions)
    }

    private fun bindCoordinates() {
        // Coordinates are read from the stored item, not passed in, so currentItem must already be
        // set.
        currentItem.poi.let { item ->
            binding.coordinatesView.setCoordinates(
                lat = item.latitude,
                lng = item.longitude
            )
        }
    }

    /**
     * Show/hide dividers based on the item's flags.
     */
    private fun updateDividers() = currentItem.apply {
        // The dividers follow three cases: no divider, thick only, or thin only. The thin divider
        // is gone in two of them.
        if (!showDivider) {
            binding.divider.setGone()
            binding.dividerThick.setInvisible(false)
            // Leaves only the apply lambda; the function still returns currentItem.
            return@apply
        }

        if (thickDivider) {
            binding.divider.setGone()
            binding.dividerThick.show()
        } else {
            binding.divider.show()
            binding.dividerThick.setInvisible(false)
        }
    }

    /**
     * Render POI images inside a horizontal list, followed by a "more" tile.
     */
    private fun bindImages(context: Context, images: List<ImageEntity>?) {

        fun dpToPx(dp: Double): Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            binding.root.resources.displayMetrics
        ).toInt()

        // Both null and empty hide the strip and skip setting up any adapter.
        if (images.isNullOrEmpty()) {
            binding.rvPoiImages.setVisible(false)
            return
        }

        binding.rvPoiImages.setVisible(true)
        // The third argument turns on reverseLayout, so the first image sits at the end the layout
        // starts from.
        binding.rvPoiImages.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            true
        )
        binding.rvPoiImages.isNestedScrollingEnabled = false

        binding.rvPoiImages.applyRecyclerDefaults()
        (binding.rvPoiImages.itemDecorationCount - 1 downTo 0).filter { binding.rvPoiImages.getItemDecorationAt(it) is SpacingItemDecoration }.forEach { binding.rvPoiImages.removeItemDecorationAt(it) }


        // Spacing values are dp times density; at density 2.0 this gives 16, 0, 32 and 32 px.
        binding.rvPoiImages.addItemDecoration(
            SpacingItemDecoration(
                (8 * binding.root.context.resources.displayMetrics.density).toInt(),
                0,
                (16 * binding.root.context.resources.displayMetrics.density).toInt(),
                (16 * binding.root.context.resources.displayMetrics.density).toInt(),
            )
        )

        // A fresh adapter on each bind, so the previous item's images are never reused.
        val adapter = ItemAdapter()
        binding.rvPoiImages.adapter = adapter

        // Empty lists returned earlier, so the else branch covers four or more images.
        when (images.size) {
            in 1..3 -> {
                val items = mutableListOf<Any>().apply {
                    // add all images then push the gallery tile
                    addAll(
                        images.mapIndexed { index, _ ->
                            PoiImageItem(
                                images.get(index),
                                dpToPx(240.0)
                            ) { onImageClick(index) }
                        }
                    )
                    // With one to three images, a gallery tile follows them; with three images the
                    // list holds four entries.
                    add(
                        ExploreFeedMode { onGalleryMoreClick() }
                    )
                }
                adapter.submitList(items)
            }

            else -> {
                // With five images, tiles hold images 0 to 2, a combined tile holds image 3, and
                // image 4 gets no tile.
                adapter.submitList(mutableListOf<Any>().apply {
                    addAll(
                        images
                            .take(3)
                            .mapIndexed { index, _ ->
                                PoiImageItem(
                                    images.get(index),
                                    dpToPx(240.0),
                                ) {
                                    onPhotoClick(index)
                                }
                            })
                    // The combined tile takes two callbacks. One opens the gallery and the other
                    // opens photo index 3.
                    add(
                        PoiItem(
                            images[3],
                            dpToPx(240.0),
                            { onTraitsMoreClick() },
                            { onFourthImageClick() })
                    )
                })
            }
        }
    }


    private fun onImageClick(position: Int) {
        // Both this and onPhotoClick report the same callback; the tile's index becomes the photo
        // position.
        currentItem.onPhotoClick(currentItem.poi, position)
    }

    private fun onGalleryMoreClick() {
        currentItem.onGalleryMoreClick(currentItem.poi)
    }

    private fun onPhotoClick(index: Int) {
        currentItem.onPhotoClick(currentItem.poi, index)
    }

    private fun onTraitsMoreClick() {
        // Opens the gallery, exactly as onGalleryMoreClick does.
        currentItem.onGalleryMoreClick(currentItem.poi)
    }

    private fun onFourthImageClick() {
        currentItem.onPhotoClick(currentItem.poi, 3)
    }

    /**
     * Bind POI status (open/closed)
     */
    private fun bindStatus(context: Context) {
        val poi = currentItem.poi
        val openNow = poi.openNow
        // A null openNow means no known status, so the status label is hidden. Otherwise its color
        // comes from true or false.
        if (openNow == null) {
            binding.tvPoiStatus.setVisible(false)
        } else {
            binding.tvPoiStatus.setVisible(true)
            binding.tvPoiStatus.text = poi.statusText
            val color = if (openNow) {
                ContextCompat.getColor(context, ColorIds.openStatus)
            } else {
                ContextCompat.getColor(context, ColorIds.closedStatus)
            }
            binding.tvPoiStatus.setTextColor(color)
        }

        // When statusInfo is null the text is cleared to empty, so a recycled view does not keep
        // the previous item's status.
        poi.statusInfo?.let { binding.tvStatusMore.text = it.statusMoreText }
            ?: run {
                binding.tvStatusMore.text = ""
            }
    }

    /**
     * Bind price range information.
     */
    private fun bindPriceRange() {
        // A null price range hides all three views and leaves null, so the following block is
        // skipped.
        val priceRange = currentItem.poi.priceRange ?: null.also {
            binding.tvPriceRange.setVisible(false)
            binding.tvPriceRangeIcon.setVisible(false)
            binding.viewReviewSeparator.setVisible(false)
        }
        if (priceRange != null) {
            binding.tvPriceRange.setVisible(true)
            binding.tvPriceRangeIcon.setVisible(true)
            binding.viewReviewSeparator.setVisible(true)
            val name = priceRange.title
            binding.tvPriceRange.text = name.orEmpty()
            binding.tvPriceRangeIcon.text = priceRange.symbol
        }
    }

    /**
     * Bind rating information.
     */
    private fun bindRating() {
        val item = currentItem.poi
        // The rating block is hidden only when there are no reviews and no positive rating. A
        // count of 3 with rating 0 still shows "0.0".
        if (item.reviewCount <= 0 && !(item.rating > 0f)) {
            binding.rbPoiRate.setVisible(false)
            binding.tvAverageRating.setVisible(false)
            binding.tvReviewCount.setVisible(false)
            binding.tvNoRateReview.setVisible(true)
            return
        }

        binding.rbPoiRate.setVisible(true)
        binding.tvAverageRating.setVisible(true)
        binding.tvReviewCount.setVisible(true)
        binding.tvNoRateReview.setVisible(false)

        binding.tvAverageRating.text = item.rating.toString()
        binding.rbPoiRate.rating = item.rating
        binding.tvReviewCount.text =
            binding.tvReviewCount.context.getString(
                StringRes.ratingCountFormat,
                item.reviewCount.toString()
            )
    }

    /**
     * Render POI traits in a horizontal carousel.
     */
    private fun bindTraits(
        context: Context,
        traits: List<PoiTraitEntity>?,
    ) {

        // Only null hides the carousel; an empty list shows it with no entries.
        if (traits == null) {
            binding.rvPoiTraits.setVisible(false)
            return
        }

        binding.rvPoiTraits.setVisible(true)
        binding.rvPoiTraits.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            true
        )
        binding.rvPoiTraits.isNestedScrollingEnabled = false
        val adapter = ItemAdapter()
        binding.rvPoiTraits.applyRecyclerDefaults()
        (binding.rvPoiTraits.itemDecorationCount - 1 downTo 0).filter { binding.rvPoiTraits.getItemDecorationAt(it) is SpacingItemDecoration }.forEach { binding.rvPoiTraits.removeItemDecorationAt(it) }

        binding.rvPoiTraits.addItemDecoration(
            SpacingItemDecoration(
                (12 * binding.root.context.resources.displayMetrics.density).toInt(),
                0,
                (16 * binding.root.context.resources.displayMetrics.density).toInt(),
                (16 * binding.root.context.resources.displayMetrics.density).toInt(),
            )
        )

        binding.rvPoiTraits.adapter = adapter

        // Each trait is wrapped in a PageResult before being submitted to the adapter.
        adapter.submitList(traits.map { trait -> PageResult(content = trait) })
    }

    /**
     * Bind POI data to the view.
     */
    override fun bind(item: PoiViewItem) {
        val context = binding.root.context

        // Store current item
        this@PoiViewHolder.currentItem = item
        val poi = item.poi

        // The first access here creates the lazy formatter.
        titleFormatter.setTitles(poi.title, poi.address)

        bindCoordinates()

        bindRating()

        bindPriceRange()

        bindStatus(context)

        bindImages(context, poi.images)

        bindTraits(context, poi.traits)

        updateDividers()

        bindBanners(poi.dashboardItems)

        bindBadge(context, item.poi)
    }
}
