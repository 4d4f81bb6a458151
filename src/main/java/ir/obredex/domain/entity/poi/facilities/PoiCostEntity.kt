/*
 * Holds the cost section of a POI's details, parsed by Gson from snake_case keys; every field is
 * nullable, and hasCost reads the display string and price range.
 */
package ir.obredex.domain.entity.poi.facilities

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.poi.PriceRange

data class PoiCostEntity(
    @SerializedName("estimated_cost") val estimatedCost: Long? = null,
    @SerializedName("estimated_cost_display") val estimatedCostDisplay: String? = null,
    @SerializedName("price_range") val priceRange: PriceRange? = null,
    @SerializedName("supporting_text") val supportingText: String? = null,
    @SerializedName("rows") val rows: List<PoiCostRowEntity>? = null,
)
