/*
 * Holds one tab's title, target anchor id and optional icon URL.
 */
package app.poi

data class PoiDynamicTabInfo(val title: String, val tabAnchorId: String, val iconUrl: String? = null)
