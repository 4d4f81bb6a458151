/*
 * Base type for search result rows, with string codes that name result kinds and a helper that
 * swaps paging metadata on list results. Subclasses that Gson fills override viewType, so a row
 * can carry its view kind from the server.
 */
package ir.obredex.domain.entity.search

import ir.obredex.domain.entity.PagingMeta

abstract class SearchResultEntity {
    // Excluded from serialization; subclasses backed by JSON override it.
    @Transient
    open val viewType: String? = null

    companion object {

        const val EXACT_MATCH_NEIGHBORHOOD = "exact_match_neighborhood"
        const val EXACT_MATCH_CITY = "exact_match_city"

        const val EXACT_MATCH_POI = "exact_match_poi"
        const val SUBMIT = "submit"
        const val EXACT_MATCH_PASSAGE = "exact_match_passage"
        const val PRODUCT = "product"
        const val QUERY_SUGGESTION = "query_suggestion"
        const val REVIEW = "review"
        const val EXACT_MATCH_BUNDLE = "exact_match_bundle"
        const val QUESTIONS_ANSWERS = "qa"
        const val TYPE_POI_BUNDLE = "bundle-poi"
        const val TYPE_PASSAGE = "passage-list"
        const val TYPE_POI = "poi"
        const val TYPE_GEOM = "geom"
        const val TYPE_ALERT = "alert"
        const val TYPE_AUTOCORRECTION = "autocorrection"
        const val TYPE_ADVERT_BANNER = "ad_banner"
        const val TYPE_ADVERT_POI = "ad_poi"
        const val TYPE_EXPLORABLE = "explorable"
    }

}

/**
 * Returns a copy of a bundle or submit result with the new paging metadata and leaves the receiver
 * unchanged. Any other SearchAbsListResult subtype throws IllegalStateException, so a new subtype
 * needs its own branch here.
 */
fun SearchAbsListResult.copyPagingMeta(pagingMeta: PagingMeta): SearchAbsListResult {
    return when (this) {
        is SearchBundleResultEntity -> this.copy(pagingMeta = pagingMeta)
        is SearchSubmitResultEntity -> this.copy(pagingMeta = pagingMeta)
        else -> throw IllegalStateException("Invalid")
    }
}
