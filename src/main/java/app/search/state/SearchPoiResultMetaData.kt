/*
 * Pairs POI search results with the query text that produced them.
 */
package app.search.state

import ir.obredex.domain.entity.search.SearchPoiEntity

data class SearchPoiResultMetaData(val resultEntities: List<SearchPoiEntity>, val searchQuery: String)
