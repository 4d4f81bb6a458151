/*
 * Turns search results from the domain layer into the row items the search list shows. map walks
 * the list and asks toViewTypedItem for each result, keeping only the non-null answers. Wrapping
 * is one-to-one, and the entity goes into its row unchanged.
 */
package search.items

import ir.obredex.domain.entity.search.SearchAdvertBannerEntity
import ir.obredex.domain.entity.search.SearchAlertEntity
import ir.obredex.domain.entity.search.SearchAutocorrectEntity
import ir.obredex.domain.entity.search.SearchBundleExactEntity
import ir.obredex.domain.entity.search.SearchCityExactEntity
import ir.obredex.domain.entity.search.SearchContributeEntity
import ir.obredex.domain.entity.search.SearchExplorableEntity
import ir.obredex.domain.entity.search.SearchExploreExactEntity
import ir.obredex.domain.entity.search.SearchGeomEntity
import ir.obredex.domain.entity.search.SearchPassageEntity
import ir.obredex.domain.entity.search.SearchPassageExactEntity
import ir.obredex.domain.entity.search.SearchPoiBundleEntity
import ir.obredex.domain.entity.search.SearchPoiEntity
import ir.obredex.domain.entity.search.SearchPoiExactEntity
import ir.obredex.domain.entity.search.SearchProductEntity
import ir.obredex.domain.entity.search.SearchQaEntity
import ir.obredex.domain.entity.search.SearchResultEntity
import ir.obredex.domain.entity.search.SearchSavedPlaceEntity
import ir.obredex.domain.entity.search.SearchSubmitQueryEntity
import ir.obredex.domain.entity.search.SearchSuggestionEntity

/**
 * Wraps each search result in the row item of its type, in the original order. Results of a type
 * without a row item are dropped; a null list maps to an empty one.
 */
object SearchItemMapper {

    /**
     * For example, [poi, result of an unlisted type, alert] gives [SearchPoiItem,
     * SearchAlertItem]. A null or empty input gives an empty list.
     */
    fun map(results: List<SearchResultEntity>?): List<ViewTypedItem> =
        results.orEmpty().mapNotNull { toViewTypedItem(it) }

    /**
     * Branches are tried from top to bottom, so a result that matches more than one type gets the
     * row of the first match. A result that matches none gives null, and map then leaves it out.
     * Exact explore results become PlaceholderItem. An exact POI always becomes one of the two
     * SearchPoiExactItem kinds.
     */
    fun toViewTypedItem(result: SearchResultEntity): ViewTypedItem? =
        when (result) {
            is SearchPoiEntity -> SearchPoiItem(result)
            is SearchGeomEntity -> SearchGeomItem(result)
            is SearchExplorableEntity -> SearchExplorableItem(result)
            // An exact POI carrying advert properties is shown as an advert row.
            is SearchPoiExactEntity ->
                if (result.advertProperties != null) SearchPoiExactItem.AdvertItem(result)
                else SearchPoiExactItem.SimplePoiItem(result)
            is SearchPassageExactEntity -> SearchPassageExactItem(result)
            is SearchCityExactEntity -> SearchCityExactItem(result)
            is SearchExploreExactEntity -> PlaceholderItem(result)
            is SearchBundleExactEntity -> SearchBundleExactItem(result)
            is SearchPoiBundleEntity -> SearchPoiBundleItem(result)
            is SearchPassageEntity -> SearchPassageItem(result)
            is SearchSuggestionEntity -> SearchSuggestionItem(result)
            is SearchAutocorrectEntity -> SearchAutoCorrectItem(result)
            is SearchAlertEntity -> SearchAlertItem(result)
            is SearchContributeEntity -> SearchContributeItem(result)
            is SearchAdvertBannerEntity -> SearchAdvertBannerItem(result)
            is SearchSavedPlaceEntity -> SearchSavedPlaceItem(result)
            is SearchSubmitQueryEntity -> SearchSubmitQueryViewItem(result)
            is SearchProductEntity -> SearchProductItem(result)
            is SearchQaEntity -> SearchQaItem(result)
            else -> null
        }
}
