package search.items

import ir.obredex.domain.entity.search.TrendSearchQueryEntity

/**
 * Trend row whose text is typed into the search box when tapped.
 */
data class TrendSearchQueryItem(val trendSearchQueryEntity: TrendSearchQueryEntity) : SearchItem() {
    val text: String
        get() = trendSearchQueryEntity.text
}
