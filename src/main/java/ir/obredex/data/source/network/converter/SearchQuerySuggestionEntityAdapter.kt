/*
 * Builds a search-suggestion group from its header strings (type, view_type, title, id) and its
 * "suggestions" array. Only suggestions whose own type is search_query are kept, and each is
 * deserialized as SuggestSearchQueryEntity through the Gson context.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import ir.obredex.domain.entity.search.SearchSuggestionEntity
import ir.obredex.domain.entity.search.SuggestSearchQueryEntity

import java.lang.reflect.Type

class SearchQuerySuggestionEntityAdapter : JsonDeserializer<SearchSuggestionEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SearchSuggestionEntity {
        val suggestions = json.asJsonObject.getAsJsonArray("suggestions")
        val type = json.asJsonObject.getAsJsonPrimitive("type").asString
        val viewType = json.asJsonObject.getAsJsonPrimitive("view_type").asString
        val title = json.asJsonObject.getAsJsonPrimitive("title").asString
        val id = json.asJsonObject.getAsJsonPrimitive("id").asString
        val suggestionsList = mutableListOf<SuggestSearchQueryEntity>()
        for (suggestion in suggestions) {
            // Entries are filtered by their own type, not by the group's type. For example, an
            // array typed search_query, poi, search_query gives a two-item list in the original
            // order.
            when (suggestion.asJsonObject.getAsJsonPrimitive("type").asString) {
                "search_query" -> {
                    context.deserialize<SuggestSearchQueryEntity>(
                        suggestion.asJsonObject,
                        SuggestSearchQueryEntity::class.java
                    )?.let {
                        suggestionsList.add(it)
                    }
                }
            }
        }
        // The constructor order here is viewType, id, type, title, which differs from the order in
        // which the fields are read above.
        return SearchSuggestionEntity(viewType, id, type, title, suggestionsList)
    }
}
