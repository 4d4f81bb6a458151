package search.items

import ir.obredex.domain.entity.search.TrendSearchQueryEntity

/**
 * Trend row for a search query; a tap searches its text.
 */
data class TrendItem(val trendSearchQueryEntity: TrendSearchQueryEntity) : SearchItem() {
    val text: String
        get() = trendSearchQueryEntity.text
}
