/*
 * Holds an optional string-to-string tab map and an optional selected tab value.
 */
package app.search.actions

data class TabState(
    val tabs: Map<String, String>?,
    val selectedTab: String?,
)
