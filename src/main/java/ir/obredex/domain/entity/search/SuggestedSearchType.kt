/*
 * Roots the closed set of suggestion kinds and defines one type string constant.
 */
package ir.obredex.domain.entity.search

sealed class SuggestedSearchType() {
    companion object SearchType{
        const val SEARCH_QUERY="search_query"
    }

}
