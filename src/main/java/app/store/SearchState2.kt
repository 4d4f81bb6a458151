/*
 * Read-only view of the search query and its results; either may be null.
 */
package app.store

import ir.obredex.domain.entity.search.SearchResultEntity

interface SearchState2 {
    val query: String?
    val searchResults: List<SearchResultEntity>?
}
