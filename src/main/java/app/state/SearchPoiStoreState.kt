/*
 * Holds POI search results with the latest query, session string, selected result and any error,
 * all defaulting to empty or null.
 */
package app.state

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.search.SearchPoiEntity

data class SearchPoiStoreState(
    val searchResultEntities: List<SearchPoiEntity> = emptyList(),
    val errorException: BaladException? = null,
    val searchLatestQuery: String = "",
    val searchSession: String = "",
    val selectedPoiEntity: SearchPoiEntity? = null,
)
