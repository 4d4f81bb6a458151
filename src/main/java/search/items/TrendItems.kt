/*
 * Maps trend result entities to SearchItem entries, one per entity, keeping the list's order.
 */
package search.items

import ir.obredex.domain.entity.search.TrendPoiEntity
import ir.obredex.domain.entity.search.TrendResultEntity
import ir.obredex.domain.entity.search.TrendSearchQueryEntity
import ir.obredex.domain.entity.search.TrendSubmitQueryEntity

fun List<TrendResultEntity>.mapTrendResults(): List<SearchItem> = map { it.toItem() }

fun TrendResultEntity.toItem(): SearchItem {
    // The when has no else branch. Since its value is returned, it compiles only when these three
    // subtypes cover TrendResultEntity.
    return when (this) {
        is TrendPoiEntity -> TrendPoiItem(this)
        is TrendSubmitQueryEntity -> SuggestionTextItem(this)
        is TrendSearchQueryEntity -> TrendItem(this)
    }
}
