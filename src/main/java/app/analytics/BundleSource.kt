/*
 * Fixed sealed set of bundle entry points, each carrying the string it reports.
 */
package app.analytics

sealed class BundleSource(val source: String) {
    object SearchBundleSource : BundleSource("BundleShortcutsSearch")
    object HomeBundleSource : BundleSource("BundleShortcutsHome")
    object MoreBundleSource : BundleSource("MoreBundleCategories")

}
