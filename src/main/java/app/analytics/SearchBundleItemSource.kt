/*
 * Tells a normal bundle item from an exact search result by string.
 */
package app.analytics

enum class SearchBundleItemSource(val source: String) {
    NormalBundleItem("search-normal-bundle-item"),
    ExactResult("search-exact-result")
}
