/*
 * Section item wrapping one recommendation pack; equality follows the pack's equals.
 */
package app.poi

import ir.obredex.domain.entity.poi.PoiRecommendPackEntity

data class RecommendItem(val poiRecommend: PoiRecommendPackEntity) : PoiSectionItem()
