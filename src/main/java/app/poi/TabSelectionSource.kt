/*
 * Exposes a callback that receives the String anchor id of a selected tab.
 */
package app.poi

interface TabSelectionSource {
    val onTabSelectedListener: (String) -> Unit
}
