/*
 * Each constant joins a search action with a banner or exact-POI result; horizontal submit has
 * only the exact-POI form.
 */
package app.analytics

enum class SearchBannerType(val value: String) {
    QueryBanner("search-query-banner"),
    QueryExactPoi("search-query-exact-poi"),
    SubmitVerticalBanner("search-submit-vertical-banner"),
    SubmitVerticalExactPoi("search-submit-vertical-exact-poi"),
    SubmitHorizontalExactPoi("search-submit-horizontal-exact-poi"),
}
