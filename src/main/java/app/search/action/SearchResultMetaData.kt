/*
 * Data class bundling result entities, the query and an optional tabs map.
 */
package app.search.action

import ir.obredex.domain.entity.search.SearchResultEntity

data class SearchResultMetaData(val resultEntities: List<SearchResultEntity>,
                                val searchQuery: String, val tabs: Map<String,String>?)
