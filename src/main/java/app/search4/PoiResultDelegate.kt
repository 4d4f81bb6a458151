/*
 * Uses BaseSearchSectionDelegate for SimplePoiItem rows, adding only the model class and an
 * identity check.
 */
package app.search4

import app.search2.SearchActions
import search.items.SearchPoiExactItem

/**
 * Exact POI results without an advert; adverts have SearchAdvertBadgeDelegate.
 */
class PoiResultDelegate(actionHandler: SearchActions) :
    BaseSearchSectionDelegate<SearchPoiExactItem.SimplePoiItem>(actionHandler) {

    override val modelClass = SearchPoiExactItem.SimplePoiItem::class.java

    /**
     * Identity is full equality, so any changed field makes the row a different item.
     */
    override fun areItemsTheSame(oldItem: SearchPoiExactItem.SimplePoiItem, newItem: SearchPoiExactItem.SimplePoiItem) =
        oldItem == newItem
}
