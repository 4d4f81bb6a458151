/*
 * Read-only view of a suggestion group. It forwards the title, id and list of suggested search
 * types from the entity, and takes the entity's viewType.
 */
package search.items

import ir.obredex.domain.entity.search.SearchSuggestionEntity
import ir.obredex.domain.entity.search.SuggestedSearchType

data class SearchSuggestionItem(val searchSuggestionEntity: SearchSuggestionEntity) : ViewTypedItem() {
    override val viewType: String?
        get() = searchSuggestionEntity.viewType

    val id: String
        get() = searchSuggestionEntity.id

    val suggestions: List<SuggestedSearchType>
        get() = searchSuggestionEntity.suggestions

    val title: String
        get() = searchSuggestionEntity.title
}
