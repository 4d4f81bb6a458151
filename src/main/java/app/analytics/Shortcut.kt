/*
 * Shortcut sources; a bundle shortcut reuses its wrapped BundleSource string as its own source.
 */
package app.analytics

sealed class Shortcut(val source: String) {
    object MapShortcut : Shortcut(source = "Map")
    object SearchShortcut : Shortcut(source = "Search")
    data class BundleShortcut(val bundleSource: BundleSource) :
        Shortcut(source = bundleSource.source)
}
