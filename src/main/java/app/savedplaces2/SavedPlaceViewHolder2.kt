/*
 * Fills a saved-place row with a title and badges, distance, reviews, price range, open status,
 * image and trait strips, and action buttons. Setup that does not depend on the data, such as
 * layout managers, image spacing and listeners, runs once in init. bind then stores the item and
 * runs one helper per section on the place's optional POI data. Listeners read the item field when
 * fired, so they follow the latest bind. Because holders are reused, most helpers also reset their
 * views when data is missing.
 */
package app.savedplaces2

import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SavedPlaceItemBinding
import app.resource.ColorIds
import app.resource.StringRes
import app.ui.adapter.ExploreFeedMode
import app.ui.adapter.ImageItem
import app.ui.adapter.PoiItem
import app.ui.adapter.TraitItem
import app.adapter.BaseViewHolder
import app.ui.badge.PoiBadgeMapper
import app.ui.decoration.SpacingItemDecoration
import app.ui.list.ItemAdapter
import app.ui.view.ReplyBadgesView
import app.util.ViewUtils
import dashboard.DashboardButton
import dashboard.DashboardButtonMapper
import ir.obredex.domain.entity.poi.DynamiteNavigationActionEntity
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.poi.PoiTraitEntity

class SavedPlaceViewHolder2(private val binding: SavedPlaceItemBinding) :
    BaseViewHolder<SavedPlaceItem3>(binding) {

    private val context = binding.root.context
    /**
     * The item is set by bind, and the init listeners and the lazy title holder read it, so they
     * need bind to have run first.
     */
    private lateinit var item: SavedPlaceItem3

    /**
     * bindTraits runs on every bind, and each addItemDecoration call adds one more decoration.
     * This flag keeps the trait spacing from stacking on a reused holder.
     */
    private var traitsDecorationAdded = false

    /**
     * The holder is built on first use inside bind. The sizes are dp times the display density, so
     * 17 and 3 become 34 and 6 at density 2.0. Badge taps are forwarded only when the item has
     * onBadgeClicked.
     */
    private val titleHolder by lazy {
        ReplyBadgesView(
            binding.tvPoiTitle,
            (17 * context.resources.displayMetrics.density).toInt(),
            (3 * context.resources.displayMetrics.density).toInt()
        ) { inlineBadge ->
            item.onBadgeClicked?.invoke(item.savedPlaceEntity, inlineBadge)
        }
    }

    init {
        binding.root.setOnClickListener { item.savedPlaceClickListener(item.savedPlaceEntity) }
        // The third argument turns on reverse layout for both horizontal strips.
        binding.rvPoiTraits.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
        binding.rvPoiImages.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
        binding.rvPoiImages.isNestedScrollingEnabled = false
        ViewUtils.setupRecyclerView(binding.rvPoiImages)
        // At density 2.625, these values truncate to 21 px and 42 px.
        val space = (8 * context.resources.displayMetrics.density).toInt()
        val scrollPadding = (16 * context.resources.displayMetrics.density).toInt()
        binding.rvPoiImages.addItemDecoration(
            SpacingItemDecoration(
                space,
                0,
                scrollPadding,
                scrollPadding
            )
        )

        binding.actionsView.setOnActionClicked { item.onActionClicked(it) }
    }

    /**
     * This handler is shared by the add-image tile and the fourth-image tile. It reads the item
     * when tapped, so it sends the currently bound place.
     */
    private val addImageClickHandler: () -> Unit = {
        item.onAddImageClick(item.savedPlaceEntity)
    }

    override fun bind(item: SavedPlaceItem3) {
        this.item = item
        item.apply {
            // A place with no location name shows its coordinates joined by a colon: lat 35.7 and
            // lng 51.4 give "35.7:51.4".
            val locationName =
                savedPlaceEntity.locationName.ifEmpty { "${savedPlaceEntity.lat}:${savedPlaceEntity.lng}" }
            val poi = savedPlaceEntity.poiEntity
            val badges = poi?.poiBadges?.map { PoiBadgeMapper.map(it) }
            titleHolder.setTitleAndBadges(locationName, badges)

            bindDistance(poi)
            bindReviews(poi)
            bindPriceRange(poi)
            bindStatus(poi)
            bindImages(poi?.images)
            bindTraits(poi?.traits)
            // Actions are null when the POI or its buttons are missing. Every mapped button gets a
            // routing point built from this POI, whatever navigation action is passed in.
            bindActions(poi?.let { poiEntity ->
                poiEntity.buttons?.let { buttons ->
                    DashboardButtonMapper.map(buttons) { _: DynamiteNavigationActionEntity ->
                        poiEntity.toRoutingPointEntity()
                    }
                }
            })
        }
    }

    /**
     * applyDimension multiplies by the display density and toInt truncates, so 240 dp at density
     * 2.625 gives 630 px.
     */
    private fun dpToPx(dp: Double): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            binding.root.resources.displayMetrics
        ).toInt()
    }

    private fun bindActions(actionList: List<DashboardButton>?) {
        binding.actionsView.setActions(actionList)
    }

    private fun bindDistance(poi: PoiSearchPreviewEntity?) {
        binding.poiInfoView.setInfo(poi?.distance, poi?.category)
    }

    // Up to three images are followed by an add-image tile; with more, the fourth image gets its own tile.
    private fun bindImages(images: List<ImageEntity>?) {
        // A new adapter is made on each bind, so the strip never keeps the previous row's items.
        val adapter = ItemAdapter()
        binding.rvPoiImages.adapter = adapter
        val items = mutableListOf<Any>()
        if (images.isNullOrEmpty()) {
            items.add(ExploreFeedMode(onClick = { addImageClickHandler() }))
            adapter.submit(items)
        } else if (images.size in 1..3) {
            items.addAll(images.map {
                ImageItem(
                    image = it,
                    maxImageWidth = dpToPx(240.0),
                    onPlaceClicked = { item.savedPlaceClickListener(item.savedPlaceEntity) },
                )
            })
            items.add(ExploreFeedMode(onClick = { addImageClickHandler() }))
            adapter.submit(items)
        } else {
            // With five images, the list has three ImageItems and a PoiItem for the fourth image.
            // The fifth image is not listed, and the PoiItem carries the add-image handler instead
            // of a separate tile.
            items.addAll(images.take(3).map {
                ImageItem(
                    image = it,
                    maxImageWidth = dpToPx(240.0),
                    onPlaceClicked = { item.savedPlaceClickListener(item.savedPlaceEntity) },
                )
            })
            items.add(
                PoiItem(
                    image = images[3],
                    maxFrameWidth = dpToPx(240.0),
                    onAddImageClicked = addImageClickHandler,
                    onPlaceClicked = { item.savedPlaceClickListener(item.savedPlaceEntity) }
                )
            )
            adapter.submit(items)
        }
    }

    private fun bindPriceRange(poi: PoiSearchPreviewEntity?) {
        // The price text, its symbol and the review separator are shown or hidden together. A
        // price range with no title shows empty text.
        poi?.priceRange?.let {
            ViewUtils.setVisible(binding.tvPriceRange, true)
            ViewUtils.setVisible(binding.tvPriceRangeIcon, true)
            ViewUtils.setVisible(binding.viewReviewSeparator, true)

            binding.tvPriceRange.text = it.title ?: ""
            binding.tvPriceRangeIcon.text = it.symbol
        } ?: run {
            ViewUtils.setVisible(binding.tvPriceRange, false)
            ViewUtils.setVisible(binding.tvPriceRangeIcon, false)
            ViewUtils.setVisible(binding.viewReviewSeparator, false)
        }
    }

    private fun bindReviews(poi: PoiSearchPreviewEntity?) {
        // Reviews show when either the count or the rate is above zero, so a rate of 4.5 with 0
        // reviews still shows the rating bar. Otherwise the no-review text takes their place.
        if (poi != null && (poi.reviewCount > 0 || poi.reviewRate > 0F)) {
            ViewUtils.show(binding.rbPoiRate)
            ViewUtils.show(binding.tvAverageRating)
            ViewUtils.show(binding.tvReviewCount)
            ViewUtils.setVisible(binding.tvNoRateReview, false)
            binding.tvAverageRating.text = poi.reviewRate.toString()
            binding.rbPoiRate.rating = poi.reviewRate
            binding.tvReviewCount.text =
                binding.tvReviewCount.context.getString(StringRes.reviewCountFormat, poi.reviewCount.toString())
        } else {
            ViewUtils.setGone(binding.rbPoiRate, true)
            ViewUtils.setGone(binding.tvAverageRating, true)
            ViewUtils.setGone(binding.tvReviewCount, true)
            ViewUtils.setVisible(binding.tvNoRateReview, true)
        }
    }

    private fun bindStatus(poi: PoiSearchPreviewEntity?) {
        // open is nullable. Null hides the status text, true uses the open colour and false uses
        // the closed colour.
        if (poi?.open == null) {
            ViewUtils.setVisible(binding.tvPoiStatus, false)
        } else {
            ViewUtils.setVisible(binding.tvPoiStatus, true)
            binding.tvPoiStatus.text = poi.openStatus
            if (poi.open == true) {
                binding.tvPoiStatus.setTextColor(ContextCompat.getColor(context, ColorIds.poiOpen))
            } else {
                binding.tvPoiStatus.setTextColor(ContextCompat.getColor(context, ColorIds.poiClosed))
            }
        }

        // The working-hours text is cleared when missing, so a reused row does not keep the
        // previous place's text.
        poi?.workingHours?.let { workingHours ->
            binding.tvWorkingHours.text = workingHours.statusMoreText
        } ?: run {
            binding.tvWorkingHours.text = ""
        }
    }

    private fun bindTraits(traits: List<PoiTraitEntity>?) {
        // A null list hides the strip, while an empty list keeps it visible with no items.
        traits?.let {
            ViewUtils.setVisible(binding.rvPoiTraits, true)
            binding.rvPoiTraits.isNestedScrollingEnabled = false
            val adapter = ItemAdapter()
            ViewUtils.setupRecyclerView(binding.rvPoiTraits)
            val space = (8 * context.resources.displayMetrics.density).toInt()
            val scrollPadding = (16 * context.resources.displayMetrics.density).toInt()
            if (!traitsDecorationAdded) {
                binding.rvPoiTraits.addItemDecoration(
                    SpacingItemDecoration(
                        space,
                        0,
                        scrollPadding,
                        scrollPadding
                    )
                )
                traitsDecorationAdded = true
            }
            binding.rvPoiTraits.adapter = adapter
            adapter.submit(it.map { trait -> TraitItem(trait) })
        } ?: run {
            ViewUtils.setVisible(binding.rvPoiTraits, false)
        }
    }
}
