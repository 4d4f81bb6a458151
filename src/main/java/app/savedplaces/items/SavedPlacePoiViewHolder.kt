/*
 * Binds a saved place's detail card: its title with inline badges, distance and category, reviews,
 * price range, opening status, images, traits and action buttons. bind stores the item, then
 * passes the optional POI data to one helper per section. Each helper both fills its views and
 * resets them when data is missing, so a recycled holder keeps nothing from the previous row.
 * Every click handler reads the stored item at the moment of the tap, so bind must run before any
 * tap.
 */
package app.savedplaces.items

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bundle.detail.AddImageItem
import app.bundle.detail.AddImageItem2
import app.bundle.detail.ImageItem
import app.bundle.detail.PoiTraitItem
import app.data.mapper.toBadgeModel
import app.factory3.DynamiteActionButtonItem
import app.factory3.DynamiteActionItem
import app.factory3.toItems
import app.inlineicon.InlineIcon
import app.inlineicon.InlineIconSpanner
import app.listing.ListAdapter as ListItemAdapter
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.ColorRes
import app.res.StringResources
import app.ui.binding.PlaceDetailBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import app.ui.util2.removeAllItemDecorations
import app.ui.util2.setVisible
import decoration2.HorizontalSpacingDecoration
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.DynamiteNavigationActionEntity
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.poi.PoiTraitEntity

class SavedPlacePoiViewHolder(private val binding: PlaceDetailBinding) : ItemViewHolder<SavedPlaceItem3>(binding) {
    /**
     * Set in bind; listeners installed in init dereference it, so a tap before the first bind
     * would throw.
     */
    private lateinit var item: SavedPlaceItem3
    /**
     * Built lazily on first use, since the dp conversion and title view are only needed once
     * binding starts.
     */
    private val poiTitleBinder: InlineIconSpanner by lazy { createPoiTitleBinder() }

    init {
        binding.root.setOnClickListener(::onRootClick)
        val context = binding.root.context
        // The third argument is reverseLayout, so both horizontal lists lay out starting from the
        // end side.
        binding.rvPoiTraits.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
        binding.rvPoiImages.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
        binding.rvPoiImages.isNestedScrollingEnabled = false
        binding.rvPoiImages.removeAllItemDecorations()
        binding.rvPoiImages.addItemDecoration(HorizontalSpacingDecoration(8.dpToPx(), 0, 16.dpToPx(), 16.dpToPx()))
        binding.actionButtons.setOnActionClicked(::onActionClicked)
    }

    private fun onRootClick(view: View) {
        item.savedPlaceClickListener(item.savedPlaceEntity)
    }

    private fun onActionClicked(action: DynamiteActionItem) {
        item.onActionClicked(action)
    }

    /**
     * The receiver is not read; the point is derived entirely from the POI entity passed in.
     */
    private fun DynamiteNavigationActionEntity.toRoutingPoint(entity: PoiSearchPreviewEntity): RoutingPointEntity {
        return entity.toRoutingPointEntity()
    }

    private fun createPoiTitleBinder(): InlineIconSpanner {
        return InlineIconSpanner(binding.tvPoiTitle, 17.dpToPx(), 3.dpToPx(), ::onBadgeClicked)
    }

    private fun onBadgeClicked(badge: InlineIcon) {
        item.onImageAction?.invoke(item.savedPlaceEntity, badge)
    }

    private fun bindActions(actions: List<DynamiteActionButtonItem>?) {
        binding.actionButtons.setActions(actions)
    }

    /**
     * Both values become null when there is no POI, and the distance view receives them unchanged.
     */
    private fun bindDistanceAndCategory(poiEntity: PoiSearchPreviewEntity?) {
        val distance = poiEntity?.distance
        val category = poiEntity?.category
        binding.distanceView.setInfo(distance, category)
    }

    /**
     * A new adapter is installed on each bind. For example, null or empty gives one add tile; 2
     * images give 2 image tiles plus an add tile; 6 images give 3 image tiles plus a tile carrying
     * the fourth image, so images after the fourth are not shown.
     */
    private fun bindImages(images: List<ImageEntity>?) {
        val adapter = ListItemAdapter()
        binding.rvPoiImages.adapter = adapter
        val items = mutableListOf<app.listing.ListItem>()
        if (images == null || images.isEmpty()) {
            items.add(AddImageItem2(::onEmptyImagesAddClicked))
            adapter.setItems(items)
            return
        }
        if (images.size in 1..3){
            items.addAll(images.map { imageEntity ->
                ImageItem(imageEntity, 240.dpToPx(), ::onFirstImageClicked)
            })
            items.add(AddImageItem2(::onImagesAddClicked))
            adapter.setItems(items)
            return
        }
        // More than three images: the first three are shown, the fourth gets a tile with both callbacks
        val visibleImages = ArrayList<app.listing.ListItem>()
        visibleImages.addAll(images.take(3).map { imageEntity ->
            ImageItem(imageEntity, 240.dpToPx(), ::onImageClicked)
        })
        visibleImages.add(AddImageItem(images[3], 240.dpToPx(), ::onMoreImagesAddClicked, ::onMoreImageClicked))
        adapter.setItems(visibleImages)
    }

    /**
     * Every image-tile callback below routes to one of two item callbacks: adding an image or
     * opening the saved place.
     */
    private fun onEmptyImagesAddClicked() {
        item.onAddImageClick(item.savedPlaceEntity)
    }

    private fun onFirstImageClicked() {
        item.savedPlaceClickListener(item.savedPlaceEntity)
    }

    private fun onImagesAddClicked() {
        item.onAddImageClick(item.savedPlaceEntity)
    }

    private fun onImageClicked() {
        item.savedPlaceClickListener(item.savedPlaceEntity)
    }

    private fun onMoreImagesAddClicked() {
        item.onAddImageClick(item.savedPlaceEntity)
    }

    private fun onMoreImageClicked() {
        item.savedPlaceClickListener(item.savedPlaceEntity)
    }


    private fun bindOpenStatus(context: Context, poiEntity: PoiSearchPreviewEntity?) {
        val open = poiEntity?.open
        // The status is hidden both when there is no POI and when its open flag is unknown;
        // otherwise, the flag chooses the open or closed colour.
        if (poiEntity == null || open == null) {
            binding.tvPoiStatus.setVisible(false)
        } else {
            binding.tvPoiStatus.setVisible(true)
            binding.tvPoiStatus.setText(poiEntity.openStatus)
            if (open){
                binding.tvPoiStatus.setTextColor(ContextCompat.getColor(context, ColorRes.statusOpen))
            }
            else{
                binding.tvPoiStatus.setTextColor(ContextCompat.getColor(context, ColorRes.statusClosed))
            }
        }
        val workingHours = poiEntity?.workingHours
        // Cleared when there are no working hours, so a recycled row never keeps the previous
        // place's hours.
        if (workingHours == null) {
            binding.hoursText.text = ""
        } else {
            binding.hoursText.text = workingHours.statusMoreText
        }
    }

    private fun bindPriceRange(poiEntity: PoiSearchPreviewEntity?) {
        val priceRange = poiEntity?.priceRange
        if (priceRange != null) {
            binding.tvPriceRange.setVisible(true)
            binding.tvPriceRangeIcon.setVisible(true)
            binding.viewReviewSeparator.setVisible(true)
            // A missing title is shown as empty text, while the icon and separator still appear.
            binding.tvPriceRange.text = priceRange.title ?: ""
            binding.tvPriceRangeIcon.text = priceRange.symbol
        } else {
            binding.tvPriceRange.setVisible(false)
            binding.tvPriceRangeIcon.setVisible(false)
            binding.viewReviewSeparator.setVisible(false)
        }
    }

    private fun bindReviews(poiEntity: PoiSearchPreviewEntity?) {
        // Either value is enough to show the rating views: a place with 0 reviews but rate 4.5
        // shows them, and only 0 with 0 shows the no-rating text.
        if (poiEntity != null && (poiEntity.reviewCount > 0 || poiEntity.reviewRate > 0f)) {
            binding.rbPoiRate.makeVisible()
            binding.tvAverageRating.makeVisible()
            binding.tvReviewCount.makeVisible()
            binding.tvNoRateReview.setVisible(false)
            binding.tvAverageRating.text = poiEntity.reviewRate.toString()
            binding.rbPoiRate.setRating(poiEntity.reviewRate)
            binding.tvReviewCount.text = binding.tvReviewCount.context.getString(
                StringResources.reviewCountFormat,
                poiEntity.reviewCount.toString()
            )
        } else {
            binding.rbPoiRate.hideView(true)
            binding.tvAverageRating.hideView(true)
            binding.tvReviewCount.hideView(true)
            binding.tvNoRateReview.setVisible(true)
        }
    }

    private fun bindTraits(traits: List<PoiTraitEntity>?) {
        // Any non-null list, including an empty one, makes the list visible; only null hides it.
        if (traits != null) {
            binding.rvPoiTraits.setVisible(true)
            binding.rvPoiTraits.isNestedScrollingEnabled = false
            val adapter = ListItemAdapter()
            // Removing existing decorations first keeps exactly one spacing decoration, however
            // many times the holder is rebound.
            binding.rvPoiTraits.removeAllItemDecorations()
            binding.rvPoiTraits.addItemDecoration(
                HorizontalSpacingDecoration(
                    8.dpToPx(),
                    0,
                    16.dpToPx(),
                    16.dpToPx()
                )
            )
            binding.rvPoiTraits.adapter = adapter
            adapter.setItems(traits.map(::PoiTraitItem))
        } else {
            binding.rvPoiTraits.setVisible(false)
        }
    }

    private fun Int.dpToPx(): Int {
        // The result is truncated, not rounded: at density 2.625, 17 dp gives 44.625, which
        // becomes 44 px.
        return android.util.TypedValue.applyDimension(
            android.util.TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            binding.root.resources.displayMetrics
        ).toInt()
    }

    override fun bind(item: SavedPlaceItem3) {
        val context = binding.root.context
        this.item = item
        val entity = item.savedPlaceEntity
        poiTitleBinder.setIconText(
            title = entity.locationName.ifEmpty { "${entity.lat}:${entity.lng}" },
            icons = entity.poiEntity?.poiBadges?.map { it.toBadgeModel() }
        )
        val poiEntity = entity.poiEntity
        bindDistanceAndCategory(poiEntity)
        bindReviews(poiEntity)
        bindPriceRange(poiEntity)
        bindOpenStatus(context, poiEntity)
        bindImages(poiEntity?.images)
        bindTraits(poiEntity?.traits)
        // Stays null when the POI or its button list is missing, and that null is passed on to the
        // action bar.
        val buttons = poiEntity?.let { poi ->
            poi.buttons?.let { buttons ->
                buttons.toItems { it.toRoutingPoint(poi) }
            }
        }
        bindActions(buttons)
    }
}
