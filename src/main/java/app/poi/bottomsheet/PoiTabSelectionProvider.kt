/*
 * Exposes one String callback, named for tab selection.
 */
package app.poi.bottomsheet

interface PoiTabSelectionProvider {
    val listener: ((String) -> Unit)
}
