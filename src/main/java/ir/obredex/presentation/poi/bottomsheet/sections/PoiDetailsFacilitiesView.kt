/*
 * Shows a place's facilities as a highlight grid with a "show more" button, an absence row, a cost
 * summary and a list of usable visiting features. bind takes the entity and sets each part's
 * visibility. It then derives the dividers and the container's bottom padding from those
 * visibility flags, so the sections must be decided before the dividers. The two button clicks are
 * forwarded to the replaceable lambdas onShowMoreClicked and onCostClicked, which start as no-ops.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import adapters.FacilitiesAdapter
import app.binding.FacilitiesBinding
import app.binding.FeatureItemBinding
import app.image.loadImage
import app.image.PoiCostSummaryBinder
import app.image.PoiFeatureBinder
import resources.DimenRes
import app.resource.StringRes
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.facilities.PoiFeatureEntity
import ir.obredex.domain.entity.poi.facilities.hasCost
import ir.obredex.domain.entity.poi.facilities.hasExperience

class PoiDetailsFacilitiesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = FacilitiesBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = FacilitiesAdapter()

    var onShowMoreClicked: () -> Unit = {}
    var onCostClicked: () -> Unit = {}

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.rvFacilities.adapter = adapter
        // Two columns with normal order, while the RTL direction set next makes the first item
        // fill the right-hand column.
        binding.rvFacilities.layoutManager = GridLayoutManager(context, 2).apply { reverseLayout = false }
        binding.rvFacilities.layoutDirection = View.LAYOUT_DIRECTION_RTL

        binding.showMore.setOnClickListener { onShowMoreClicked() }
        binding.costDetails.setOnClickListener { onCostClicked() }
    }

    fun bind(entity: PoiEntity) {
        val poi = entity as? PoiEntity.Details
        // The whole section is hidden unless the entity is Details with experience; for a
        // non-Details entity the return below leaves the children as the previous bind set them.
        isVisible = poi != null && poi.hasExperience()

        if (poi == null) return

        // facilities highlights
        val showFacilities = poi.features?.isVisible == true
        binding.facilities.isVisible = showFacilities
        adapter.setItems(poi.features?.highlights().orEmpty())
        // Null or negative totalCount, or a formatted string that comes out empty, falls back to
        // the plain showMore text; for example, -1 gives plain "show more".
        binding.showMore.text = poi.features?.totalCount?.toInt()?.takeIf { it >= 0 }
            ?.let { context.getString(StringRes.showMoreWithCount, it).takeIf { it.isNotEmpty() } ?: context.getString(StringRes.showMore) }
            ?: context.getString(StringRes.showMore)

        // absence + icon
        val absence = poi.features?.absence()
        binding.absence.root.isVisible = absence != null
        if (absence != null) {
            val title = absence.title.orEmpty()
            val value = absence.displayValue.orEmpty()
            val span = SpannableString("$title $value").apply {
                // Bold covers only the value: the span starts after the title and its separating
                // space. For title "Wait" and value "20m", the text "Wait 20m" is bolded from 5 to
                // 8; an empty title bolds from 1.
                setSpan(StyleSpan(Typeface.BOLD), title.length + 1, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.absence.tvTitle.text = span
            binding.absence.ivIcon.loadImage(absence.iconUrl)
        }

        // cost
        val showCost = poi.hasCost()
        binding.cost.isVisible = showCost
        if (showCost) {
            PoiCostSummaryBinder.bind(binding.costSummary, poi)
        }

        // usable visiting features
        val visiting = poi.visiting.orEmpty().filter(PoiFeatureEntity::isUsable)
        // Only features passing isUsable count, so a non-empty list with no usable entries still
        // hides the waiting section.
        binding.waiting.isVisible = visiting.isNotEmpty()

        // dividers
        binding.costDivider.isVisible = binding.facilities.isVisible
        binding.waitingDivider.isVisible = binding.facilities.isVisible || binding.cost.isVisible
        // Only the bottom padding changes; the other three sides keep their current values.
        val bottomPad = if (binding.waiting.isVisible) DimenRes.paddingWithWaiting else DimenRes.paddingWithoutWaiting
        binding.facilitiesContainer.setPadding(
            binding.facilitiesContainer.paddingLeft,
            binding.facilitiesContainer.paddingTop,
            binding.facilitiesContainer.paddingRight,
            resources.getDimensionPixelSize(bottomPad)
        )

        // map each visiting feature into its own FeatureItemBinding
        binding.waitingItems.removeAllViews()
        visiting.forEach { feature ->
            val child = FeatureItemBinding.inflate(
                LayoutInflater.from(context), binding.waitingItems, true
            )
            // Each row is inflated already attached to waitingItems, so the binder only fills it.
            PoiFeatureBinder.bindFeature(child, feature)
        }
    }
}
