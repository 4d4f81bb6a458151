/*
 * Holds Int codes, zero to four, for the display states of a discover list.
 */
package ir.obredex.domain.entity.discover

object DiscoverListType {
    const val VERTICAL_COLLAPSE = 0
    const val VERTICAL_EXPAND = 1
    const val HORIZONTAL = 2
    const val HIDDEN = 3
    const val CLOSED = 4

    annotation class SearchListDef
}
