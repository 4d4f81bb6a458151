/*
 * Maps each listing origin to the fixed hyphenated source string it reports.
 */
package app.analytics

enum class ListingSource(val source: String) {
    ListingsPage(source = "listings-page"),
    ExploreFeed(source = "explore-feed"),
    PoiPostListing(source = "poi-post-listing"),
    ExplorePoiList(source = "explore-poi-list")
}
