/*
 * Renders a place preview card in the explore feed: a title with clickable badge icons, call and
 * navigation buttons, a rating, open or closed status with working-hours text, and horizontal
 * lists of images and traits. bindPreview stores the preview in poi and then runs one setup step
 * per section. Each step either shows and fills its views or hides them, so a reused view keeps
 * nothing from an earlier preview. The click handlers from init and from the spanner read poi when
 * clicked and pass it to the caller's lambdas, so bindPreview has to run before the card is
 * clicked.
 */
package ir.obredex.presentation.discover.explore.feed.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.bundle.detail.PoiTraitItem
import app.data.mapper.toBadgeModel
import app.inlineicon.InlineIcon
import app.inlineicon.InlineIconSpanner
import app.listing.ListAdapter
import poi.image.ImageAdapter
import res.ColorResources
import app.res.StringResources
import databinding.ExploreFeedPoiBinding
import app.ui.util2.removeAllItemDecorations
import app.ui.util2.setVisible
import decoration2.HorizontalSpacingDecoration
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiTraitEntity

class ExploreFeedPoiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ExploreFeedPoiBinding =
        ExploreFeedPoiBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the last bound preview; it stays uninitialized until bindPreview, and reading it
     * earlier throws.
     */
    private lateinit var poi: PoiEntity.Preview

    private var poiClickListener: ((PoiEntity.Preview) -> Unit)? = null

    var onPoiClick: ((PoiEntity.Preview) -> Unit)?
        get() = poiClickListener
        set(value) {
            poiClickListener = value
        }


    private var callClickListener: ((PoiEntity.Preview) -> Unit)? = null

    var onCallClick: ((PoiEntity.Preview) -> Unit)?
        get() = callClickListener
        set(value) {
            callClickListener = value
        }


    private var navigationClickListener: ((PoiEntity.Preview) -> Unit)? = null

    var onNavigationClick: ((PoiEntity.Preview) -> Unit)?
        get() = navigationClickListener
        set(value) {
            navigationClickListener = value
        }


    private var imageClickListener: ((PoiEntity.Preview, Int) -> Unit)? = null

    var onImageClick: ((PoiEntity.Preview, Int) -> Unit)?
        get() = imageClickListener
        set(value) {
            imageClickListener = value
        }

    private var poiBadgeClickListener: ((PoiEntity.Preview, InlineIcon) -> Unit)? = null

    var onPoiBadgeClick: ((PoiEntity.Preview, InlineIcon) -> Unit)?
        get() = poiBadgeClickListener
        set(value) {
            poiBadgeClickListener = value
        }

    /**
     * Built on the first bindPreview and then reused for every later preview shown in this view.
     */
    private val rendererLazy: Lazy<InlineIconSpanner> = lazy { createRenderer() }
    private val renderer: InlineIconSpanner by rendererLazy

    init {
        binding.callButton.setOnClickListener {
            callClickListener?.invoke(poi)
        }
        binding.navigationButton.setOnClickListener {
            navigationClickListener?.invoke(poi)
        }
        binding.root.setOnClickListener {
            poiClickListener?.invoke(poi)
        }
    }

    private fun createRenderer(): InlineIconSpanner {
        // At density 3.0 the badge icons are 48 px with a 6 px bottom inset.
        return InlineIconSpanner(
            binding.tvPoiTitle,
            iconSize = (16 * binding.root.context.resources.displayMetrics.density).toInt(),
            iconBottomInset = (2 * binding.root.context.resources.displayMetrics.density).toInt()
        ) {
            poiBadgeClickListener?.invoke(poi, it)
        }
    }

    private fun updateRating(rating: Float, reviewCount: Int) {
        // The rating row is hidden only when there are no reviews and the rating is not positive.
        // Zero reviews with a 4.2 rating still shows the row, and 3 reviews with a 0 rating shows
        // "0.0".
        if (reviewCount <= 0 && !(rating > 0f)) {
            binding.rbPoiRate.setVisible(false)
            binding.tvAverageRating.setVisible(false)
            binding.tvReviewCount.setVisible(false)
        } else {
            binding.rbPoiRate.setVisible(true)
            binding.tvAverageRating.setVisible(true)
            binding.tvReviewCount.setVisible(true)
            binding.tvAverageRating.text = rating.toString()
            binding.rbPoiRate.rating = rating
            binding.tvReviewCount.text =
                binding.tvReviewCount.context.getString(StringResources.reviewCountFormat, reviewCount.toString())
        }
    }

    /**
     * The call button is removed from the layout with GONE, not just made invisible, when the
     * phone is null or empty.
     */
    private fun setupCall(phone: String?) {
        if (!phone.isNullOrEmpty()) {
            binding.callButton.visibility = View.VISIBLE
        } else {
            binding.callButton.visibility = View.GONE
        }
    }

    private fun setupImages(preview: PoiEntity.Preview) {
        if (!preview.images.isNullOrEmpty()) {
            binding.rvPoiImages.setVisible(true)
            // reverseLayout is true, so the first image sits at the end edge of the row instead of
            // the start.
            binding.rvPoiImages.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
            binding.rvPoiImages.isNestedScrollingEnabled = false

            // Decorations are cleared before one is added; otherwise each rebind of a reused view
            // would stack another spacing decoration.
            binding.rvPoiImages.removeAllItemDecorations()
            binding.rvPoiImages.addItemDecoration(
                HorizontalSpacingDecoration(
                    (8 * binding.root.context.resources.displayMetrics.density).toInt(),
                    0,
                    (16 * binding.root.context.resources.displayMetrics.density).toInt(),
                    (16 * binding.root.context.resources.displayMetrics.density).toInt()
                )
            )

            val adapter = ImageAdapter()
            // The click reports the preview captured for this bind together with the tapped image
            // position.
            adapter.onImageClickListener = { _, position ->
                imageClickListener?.invoke(preview, position)
            }
            binding.rvPoiImages.adapter = adapter
            adapter.setImages(preview.images!!)
        } else {
            binding.rvPoiImages.setVisible(false)
        }
    }

    private fun setupIsOpen(preview: PoiEntity.Preview) {
        if (preview.workingHours == null) {
            binding.tvPoiStatus.setVisible(false)
            binding.tvPoiWorkingHour.setVisible(false)
            // The text is cleared as well as hidden, so no stale hours remain.
            binding.tvPoiWorkingHour.text = ""
        } else {
            binding.tvPoiStatus.setVisible(true)
            // Only the exact status "open" counts as open; any other value, including a null
            // status, shows the closed text and colour.
            val isOpen = preview.workingHours!!.status == "open"
            binding.tvPoiWorkingHour.setVisible(true)
            binding.tvPoiStatus.text =
                context.getString(if (isOpen) StringResources.poiStatusOpen else StringResources.poiStatusClosed)
            if (isOpen) {
                binding.tvPoiStatus.setTextColor(ContextCompat.getColor(context, ColorResources.openStatusColor))
            } else {
                binding.tvPoiStatus.setTextColor(ContextCompat.getColor(context, ColorResources.closedStatusColor))
            }
            binding.tvPoiWorkingHour.text = preview.workingHours!!.statusMoreText
        }
    }

    private fun setupTraits(traits: List<PoiTraitEntity>?) {
        if (!traits.isNullOrEmpty()) {
            binding.rvPoiTraits.setVisible(true)
            binding.rvPoiTraits.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
            binding.rvPoiTraits.isNestedScrollingEnabled = false
            val adapter = ListAdapter()

            // Same clearing and spacing as the image list, for the same reason.
            binding.rvPoiTraits.removeAllItemDecorations()
            binding.rvPoiTraits.addItemDecoration(
                HorizontalSpacingDecoration(
                    (8 * binding.root.context.resources.displayMetrics.density).toInt(),
                    0,
                    (16 * binding.root.context.resources.displayMetrics.density).toInt(),
                    (16 * binding.root.context.resources.displayMetrics.density).toInt()
                )
            )

            binding.rvPoiTraits.adapter = adapter
            // Each trait is wrapped in a PoiTraitItem before being handed to the new adapter.
            adapter.setItems(traits.map { PoiTraitItem(it) })
        } else {
            binding.rvPoiTraits.setVisible(false)
        }
    }

    fun bindPreview(poiPreview: PoiEntity.Preview) {
        // Assigned first, so the click handlers and the setup steps below all see the new preview.
        poi = poiPreview

        // A null name gives an empty title, and a null badge list is passed on as null.
        renderer.setIconText(poi.name ?: "", poi.poiBadges?.map { it.toBadgeModel() })

        setupCall(poi.phone)
        // A missing rating or review count becomes 0f or 0; when both are missing, updateRating
        // hides the rating row.
        val rating = poi.rateAverage ?: 0f
        updateRating(rating, poi.reviewCount ?: 0)
        setupIsOpen(poi)
        setupImages(poi)
        setupTraits(poi.poiTraits)
    }
}
