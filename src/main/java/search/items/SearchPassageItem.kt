/*
 * Wraps a passage search entity as a view item whose view type comes from the entity.
 */
package search.items

import ir.obredex.domain.entity.search.SearchPassageEntity

data class SearchPassageItem(val searchPassageEntity: SearchPassageEntity) : ViewTypedItem() {

    override val viewType: String?
        get() = searchPassageEntity.viewType

    override fun toString(): String = "SearchPassageItem(searchPassageEntity=$searchPassageEntity)"
}
