/*
 * Fills the cost summary views from a POI's cost data. When cost is null every text is set to
 * null, and the supporting line is hidden whenever its text is null or blank.
 */
package app.image

import android.view.View
import app.binding.PoiCostSummaryBinding
import ir.obredex.domain.entity.poi.PoiEntity

object PoiCostSummaryBinder {

    fun bind(binding: PoiCostSummaryBinding, details: PoiEntity.Details) {
        val cost = details.cost
        binding.tvTitle.text = cost?.priceRange?.title
        binding.tvSymbol.text = cost?.priceRange?.symbol
        binding.tvEstimatedCost.text = cost?.estimatedCostDisplay
        binding.tvSupporting.text = cost?.supportingText
        binding.tvSupporting.visibility =
            if (cost?.supportingText.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
