/*
 * Exposes a submit-query suggestion's text, icon and query from its entity. viewType takes the
 * entity's value.
 */
package search.items

import ir.obredex.domain.entity.search.SearchSubmitQueryEntity

data class SearchSubmitQueryViewItem(val entity: SearchSubmitQueryEntity) : ViewTypedItem() {

    override val viewType: String?
        get() = entity.viewType

    val formattedMainText: String
        get() = entity.formattedMainText

    val icon: String
        get() = entity.icon
    val query: String
        get() = entity.query
}
