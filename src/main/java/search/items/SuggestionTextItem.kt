package search.items

import ir.obredex.domain.entity.search.TrendSubmitQueryEntity

/**
 * Trend row whose text is submitted as a query when tapped.
 */
data class SuggestionTextItem(val trendSubmitQueryEntity: TrendSubmitQueryEntity) : SearchItem() {
    val text: String
        get() = trendSubmitQueryEntity.text
}
