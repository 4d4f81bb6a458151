/*
 * Pairs an optional map of string tab entries with the optional key of the selected tab.
 */
package app.search2

data class TabState(
  val tabs: Map<String, String>?,
  val selectedTab: String?
)
