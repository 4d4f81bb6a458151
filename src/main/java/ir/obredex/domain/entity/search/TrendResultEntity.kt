/*
 * Sealed base for every trend entry, with string constants naming three trend kinds.
 */
package ir.obredex.domain.entity.search

sealed class TrendResultEntity {
    companion object {
        const val TYPE_POI: String = "poi"
        const val TYPE_SEARCH_QUERY: String = "search_query"
        const val TYPE_SUBMIT_QUERY: String = "submit_query"
    }
}
