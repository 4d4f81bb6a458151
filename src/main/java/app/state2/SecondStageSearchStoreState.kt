/*
 * Second-stage search state with two optional ids plus a result list that starts empty.
 */
package app.state2

import ir.obredex.domain.entity.search.SearchResultEntity

data class SecondStageSearchStoreState(
    val secondStageId: String? = null,
    val lastPoiId: String? = null,
    val searchResultEntities: List<SearchResultEntity> = listOf()
)
