/*
 * Pairs an optional place entity with optional navigation details, and extracts a price range from
 * either entity shape.
 */
package app.poi.model

import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiRecommendEntity
import ir.obredex.domain.entity.poi.PriceRange

data class ShowingPoiDetails(
    val poiEntity: PoiEntity?,
    val navigationDetailsEntity: PointShowingNavigationDetails?
) {
    fun getPriceRange2(): PriceRange? {
        // Details and previews read the range through an optional cost, recommendations read it
        // directly, and a null entity gives null.
        return when (poiEntity) {
            is PoiEntity.Details -> poiEntity.cost?.priceRange
            is PoiEntity.Preview -> poiEntity.cost?.priceRange
            is PoiRecommendEntity -> poiEntity.priceRange
            null -> null
        }
    }
}
