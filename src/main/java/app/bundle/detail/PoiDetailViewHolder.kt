/*
 * Renders one PoiDetailItem into the place_detail layout. bind stores the item first, and each
 * bind helper then fills one part of the layout: the title with badge icons, distance, rating,
 * price range, open status and hours, an image strip, a trait strip, dividers, action buttons and
 * an advert badge. Click listeners are set once in init and read the stored item at click time, so
 * they call back with whichever detail was bound last. Both horizontal strips get a fresh adapter
 * and have their old decorations removed on each bind, so a recycled holder does not stack
 * spacing.
 */
package app.bundle.detail

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.factory3.DynamiteActionButtonItem
import app.factory3.DynamiteActionItem
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageSource
import app.inlineicon.InlineIcon
import app.inlineicon.InlineIconSpanner
import app.listing.ItemViewHolder
import app.listing.ListAdapter
import app.listing.ListItem
import app.res.R
import app.ui.binding.PlaceDetailBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import app.ui.util2.removeAllItemDecorations
import app.ui.util2.setVisible
import decoration2.HorizontalSpacingDecoration
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiTraitEntity

class PoiDetailViewHolder(
    private val binding: PlaceDetailBinding,
) : ItemViewHolder<PoiDetailItem>(binding) {

    /**
     * Assigned in bind. Reading it before the first bind throws, so every click handler below
     * depends on bind having run.
     */
    private lateinit var item: PoiDetailItem

    /**
     * Registered once per holder rather than per bind. Each handler looks up item when it fires.
     */
    init {
        binding.root.setOnClickListener(::onPoiClicked)
        binding.actionButtons.setOnActionClicked(::onActionClicked)
    }

    private fun onPoiClicked(view: View) {
        item.onPoiClick(item.bundleDetailItem)
    }

    private fun onActionClicked(action: DynamiteActionItem) {
        item.onActionClicked(action)
    }

    /**
     * Built on first use and then reused for every later bind of this holder.
     */
    private val titleHelper by lazy { createTitleHelper() }

    private fun createTitleHelper(): InlineIconSpanner {
        val textView = binding.tvPoiTitle
        // Converts 17dp and 3dp to pixels with the screen density, truncating the result. At
        // density 2.0 this gives 34px and 6px.
        val iconWedth = (17 * binding.root.context.resources.displayMetrics.density).toInt()
        val verticalOffset = (3 * binding.root.context.resources.displayMetrics.density).toInt()
        return InlineIconSpanner(textView, iconWedth, verticalOffset, ::onPoiBadgeClicked)
    }

    private fun onPoiBadgeClicked(badge: InlineIcon) {
        item.onPoiBadgeClick(item.bundleDetailItem, badge)
    }

    private fun bindBadge(context: Context, detailItem: app.search.bundle.PoiDetailItem) {
        // Only advert details carry badge properties. Every other subtype yields null, which hides
        // the badge.
        val advertProperties = when (detailItem) {
            is app.search.bundle.PoiDetailItem.AdvertDetailItem -> {
                detailItem.searchAdvertProperties
            }
            else -> {
                null
            }
        }
        val icon = advertProperties?.badge?.icon
        // A null or blank icon hides the view. Visibility is set in both branches so a recycled
        // holder does not keep the previous row's badge.
        if (!icon.isNullOrBlank()) {
            ImageLoader.load(
                context,
                binding.ivAdvertBadge,
                ImageRequest.ImageRequestBuilder()
                    .setImageSource(ImageSource.Url(icon))
                    .build()
            )
            binding.ivAdvertBadge.isVisible = true
        } else {
            binding.ivAdvertBadge.isVisible = false
        }
    }

    private fun bindActions(actions: List<DynamiteActionButtonItem>?) {
        binding.actionButtons.setActions(actions)
    }

    private fun bindTitleAndAddress() {
        // Sets only the distance view, from the detail's distance and category values. The title
        // itself is written in bind through titleHelper.
        binding.distanceView.setInfo(item.bundleDetailItem.getDistanceValue(), item.bundleDetailItem.getCategoryValue())
    }

    // The last item shows the thin divider, the others the thick one.
    private fun bindDividers() {
        if (item.isSeparatorVisible) {
            if (item.isLast) {
                binding.divider.makeVisible()
                binding.dividerThick.hideView(false)
            } else {
                binding.divider.hideView()
                binding.dividerThick.makeVisible()
            }
        } else {
            // With separators turned off, neither divider shows, whatever isLast is.
            binding.divider.hideView()
            binding.dividerThick.hideView(false)
        }
    }

    private fun bindImages(context: Context, imageEntities: List<ImageEntity>?) {
        // A null or empty list hides the strip and skips the adapter setup entirely.
        if (imageEntities == null || imageEntities.isEmpty()) {
            binding.rvPoiImages.setVisible(false)
            return
        }

        binding.rvPoiImages.setVisible(true)

        // The third argument turns on reverseLayout, so items are laid out starting from the far
        // end of the horizontal strip.
        binding.rvPoiImages.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
        binding.rvPoiImages.isNestedScrollingEnabled = false

        // Old decorations are cleared first so that rebinding does not add the spacing again on
        // top of the previous spacing.
        binding.rvPoiImages.removeAllItemDecorations()
        val itemSpace = (8 * binding.root.context.resources.displayMetrics.density).toInt()
        val head = (16 * binding.root.context.resources.displayMetrics.density).toInt()
        binding.rvPoiImages.addItemDecoration(
            HorizontalSpacingDecoration(
                itemSpace,
                0,
                head,
                head
            )
        )

        // A new adapter is created on every bind, replacing the one left by the previous item.
        val adapter = ListAdapter()
        binding.rvPoiImages.adapter = adapter

        val items = mutableListOf<ListItem>()

        // Up to three images end with an add-image tile; with more, the fourth image becomes a tile for the rest.
        if (imageEntities.size in 1..3) {
            // Each click reports the image's index in imageEntities. For example, two images give
            // [image 0, image 1, add tile].
            imageEntities.forEachIndexed() { index, image ->
                items.add(
                    ImageItem(image, 240.0.dpToPx()) {
                        onImageClicked(index)
                    }
                )
            }
            items.add(AddImageItem2 { onAddImageClicked() })
            adapter.setItems(items)
        } else {
            // Reached only with four or more images, because the empty case returned above, so
            // imageEntities[3] exists. For example, ten images give three previews plus one tile
            // drawn over image 3.
            imageEntities.take(3).forEachIndexed() { index, image ->
                items.add(
                    ImageItem(image, 240.0.dpToPx()) {
                        onPreviewImageClicked(index)
                    }
                )
            }
            // This tile has two targets: add an image, or "more", which opens the gallery at index
            // 3.
            items.add(
                AddImageItem(
                    imageEntities[3],
                    240.0.dpToPx(),
                    onAddImageClick = ::onExtraImageAddClicked,
                    onMoreClick = ::onMoreImagesClicked
                )
            )
            adapter.setItems(items)
        }
    }

    private fun onImageClicked(index: Int) {
        item.onImageClick(item.bundleDetailItem, index)
    }

    private fun onAddImageClicked() {
        item.onAddImageClick(item.bundleDetailItem)
    }

    private fun onPreviewImageClicked(index: Int) {
        item.onImageClick(item.bundleDetailItem, index)
    }

    private fun onExtraImageAddClicked() {
        item.onAddImageClick(item.bundleDetailItem)
    }

    private fun onMoreImagesClicked() {
        // Index 3 is the image drawn under the "more" tile.
        item.onImageClick(item.bundleDetailItem, 3)
    }

    private fun bindStatus(context: Context) {
        val deliveryPoiDetailItem = item.bundleDetailItem
        // getOpenValue is tri-state. Null hides the status, true colours it green and false
        // colours it red.
        if (deliveryPoiDetailItem.getOpenValue() == null) {
            binding.tvPoiStatus.setVisible(false)
        } else {
            binding.tvPoiStatus.setVisible(true)
            binding.tvPoiStatus.text = deliveryPoiDetailItem.getOpenStatusValue()
            if (deliveryPoiDetailItem.getOpenValue() == true) {
                binding.tvPoiStatus.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.passengerGreenCar
                    )
                )
            } else {
                binding.tvPoiStatus.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.dangerRed
                    )
                )
            }
        }

        val openingSchedule = deliveryPoiDetailItem.getWorkingHoursValue()
        // The hours text is cleared when there is no schedule, so a recycled row does not show the
        // previous place's hours.
        if (openingSchedule != null) {
            binding.hoursText.text = openingSchedule.statusMoreText
        } else {
            binding.hoursText.text = ""
        }
    }

    private fun bindPriceRange() {
        val priceRange = item.bundleDetailItem.getPriceRangeValue()
        // The review separator shows and hides together with the price range. A null title is
        // shown as empty text.
        if (priceRange != null) {
            binding.tvPriceRange.setVisible(true)
            binding.tvPriceRangeIcon.setVisible(true)
            binding.viewReviewSeparator.setVisible(true)

            binding.tvPriceRange.text = priceRange.title ?: ""
            binding.tvPriceRangeIcon.text = priceRange.symbol
        } else {
            binding.tvPriceRange.setVisible(false)
            binding.tvPriceRangeIcon.setVisible(false)
            binding.viewReviewSeparator.setVisible(false)
        }
    }

    private fun bindRating() {
        val deliveryPoiDetailItem = item.bundleDetailItem
        // The rating block appears if either value is positive. For example, 0 reviews with a rate
        // of 4.5 still shows the stars and "4.5". When both are zero, the no-rating label shows
        // instead.
        if (deliveryPoiDetailItem.getReviewCountValue() > 0 || deliveryPoiDetailItem.getReviewRateValue() > 0f) {
            binding.rbPoiRate.setVisible(true)
            binding.tvAverageRating.setVisible(true)
            binding.tvReviewCount.setVisible(true)
            binding.tvNoRateReview.setVisible(false)

            // Float string templates always keep a decimal, so a rate of 4 shows as "4.0".
            binding.tvAverageRating.text = "${deliveryPoiDetailItem.getReviewRateValue()}"
            binding.rbPoiRate.rating = deliveryPoiDetailItem.getReviewRateValue()
            binding.tvReviewCount.text = binding.tvReviewCount.context.getString(
                R.string.place_detail_from,
                "${deliveryPoiDetailItem.getReviewCountValue()}"
            )
        } else {
            binding.rbPoiRate.setVisible(false)
            binding.tvAverageRating.setVisible(false)
            binding.tvReviewCount.setVisible(false)
            binding.tvNoRateReview.setVisible(true)
        }
    }

    private fun bindTraits(context: Context, traitEntities: List<PoiTraitEntity>?) {
        // Only a null list hides the trait strip. Its layout manager is reversed like the image
        // strip's, with 12dp between items instead of 8dp.
        if (traitEntities != null) {
            binding.rvPoiTraits.setVisible(true)

            binding.rvPoiTraits.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
            binding.rvPoiTraits.isNestedScrollingEnabled = false

            val adapter = ListAdapter()

            binding.rvPoiTraits.removeAllItemDecorations()
            val itemSpace = (12 * binding.root.context.resources.displayMetrics.density).toInt()
            val head = (16 * binding.root.context.resources.displayMetrics.density).toInt()
            binding.rvPoiTraits.addItemDecoration(
                HorizontalSpacingDecoration(
                    itemSpace,
                    0,
                    head,
                    head
                )
            )

            binding.rvPoiTraits.adapter = adapter

            val items = traitEntities.map { trait -> PoiTraitItem(trait) }

            adapter.setItems(items)
        } else {
            binding.rvPoiTraits.setVisible(false)
        }
    }

    /**
     * Converts dp to pixels with this view's display metrics, truncating the result. At density
     * 2.0, the 240dp image size gives 480px.
     */
    private fun Double.dpToPx(): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            binding.root.resources.displayMetrics
        ).toInt()

    /**
     * The item must be stored before the helpers run, because bindTitleAndAddress, bindRating,
     * bindPriceRange, bindStatus, bindImages, bindDividers and the click handlers all read
     * this.item. The first call also creates titleHelper.
     */
    override fun bind(item: PoiDetailItem) {
        val context = binding.root.context
        this.item = item
        val poiDetailItem = item.bundleDetailItem

        titleHelper.setIconText(poiDetailItem.name, poiDetailItem.getBadgeList())

        bindTitleAndAddress()
        bindRating()
        bindPriceRange()
        bindStatus(context)
        bindImages(context, poiDetailItem.getImageList())
        bindTraits(context, poiDetailItem.getTraitList())
        bindDividers()
        bindActions(poiDetailItem.getActionList())
        bindBadge(context, item.bundleDetailItem)
    }
}
