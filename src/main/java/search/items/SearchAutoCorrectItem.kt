/*
 * Read-only view of an autocorrect entity. Every property forwards to the entity on each access,
 * and the viewType override replaces the inherited null with the entity's value.
 */
package search.items

import ir.obredex.domain.entity.search.SearchAutocorrectEntity

data class SearchAutoCorrectItem(val searchAutocorrectEntity: SearchAutocorrectEntity) :
    ViewTypedItem() {

    override val viewType: String?
        get() = searchAutocorrectEntity.viewType
    val id: String
        get() = searchAutocorrectEntity.id
    val formattedMainText: String
        get() = searchAutocorrectEntity.formattedMainText
    val query: String
        get() = searchAutocorrectEntity.query
    val formattedSubText: String?
        get() = searchAutocorrectEntity.formattedSubText


}
