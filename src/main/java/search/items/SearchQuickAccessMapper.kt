/*
 * Converts search results into quick-access entries and bundles them into one ActionItem. POI,
 * geometry and explorable results each get their matching wrapper. Any other result type is
 * dropped, so the list can be shorter than the input but keeps its order.
 */
package search.items

import ir.obredex.domain.entity.search.SearchExplorableEntity
import ir.obredex.domain.entity.search.SearchGeomEntity
import ir.obredex.domain.entity.search.SearchPoiEntity
import ir.obredex.domain.entity.search.SearchResultEntity

fun List<SearchResultEntity>.toSearchQuickAccessItems() =
    mapNotNull { searchResultEntity ->
        when (searchResultEntity) {
            is SearchPoiEntity -> SearchQuickAccessPoiItem(SearchPoiItem(searchResultEntity))
            is SearchGeomEntity -> SearchQuickAccessGeomItem(SearchGeomItem(searchResultEntity))
            is SearchExplorableEntity -> SearchQuickAccessExplorableItem(
                SearchExplorableItem(
                    searchResultEntity
                )
            )

            else -> null
        }
    }.let {
        ActionItem(items = it)
    }
