/*
 * Identifies the two search tabs; each value equals its constant name.
 */
package app.analytics

enum class SearchTab(val value: String) {
    Search("Search"),
    QuickAccess("QuickAccess")
}
