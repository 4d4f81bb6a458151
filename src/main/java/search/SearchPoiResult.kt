/*
 * Holds a POI result list together with the query that produced it. Equality is by value over both
 * fields, so two results are equal only when their lists match element by element, in order, and
 * their queries are equal.
 */
package search

import ir.obredex.domain.entity.search.SearchPoiEntity

class SearchPoiResult(
    val resultEntities: List<SearchPoiEntity>,
    val searchQuery: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchPoiResult) return false

        if (resultEntities != other.resultEntities) return false
        if (searchQuery != other.searchQuery) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash combines both fields as 31 × list hash + query hash, consistent with equals.
        var result = resultEntities.hashCode()
        result = 31 * result + searchQuery.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchPoiResultMetaData(resultEntities=$resultEntities, searchQuery=$searchQuery)"
    }


}
