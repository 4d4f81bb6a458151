/*
 * Holds search results, the last query and session, any error and the selected result as one
 * immutable value.
 */
package app.state2

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.search.SearchPoiEntity

data class SearchPoiStoreState(
    val searchResultEntities: List<SearchPoiEntity> = listOf(),
    val errorException: BaladException? = null,
    val searchLatestQuery: String = "",
    val searchSession: String = "",
    val selectedPoiEntity: SearchPoiEntity? = null
)
