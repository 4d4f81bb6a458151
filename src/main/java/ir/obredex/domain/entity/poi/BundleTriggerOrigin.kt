package ir.obredex.domain.entity.poi

/**
 * Origin of bundle card trigger. Values are set to be sent in bundle request headers
 */
enum class BundleTriggerOrigin(val headerValue: String) {
    /**
     * Only headerValue is sent in requests, so renaming a constant leaves the header strings
     * unchanged.
     */
    Categories("bundle-more"),
    BundleRow("bundle-row"),
    Search("search-result"),
    SearchThisArea("search-this-area-btn"),
    BundleDeepLink("bundle-deep-link"),
    SearchHistory("search-history"),
    ExploreUpdates("explore-updates"),
    ExploreFeed("explore-feed")
}
