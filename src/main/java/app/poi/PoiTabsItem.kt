/*
 * Section item holding a tab list; data-class equality compares the whole list.
 */
package app.poi

data class PoiTabsItem(val tabs: List<PoiDynamicTabInfo>) : PoiSectionItem()
