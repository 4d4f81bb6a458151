/*
 * Builds a SearchSuggestionEntity from a JSON object. Its id, type, view_type and title are read
 * as required strings, and its "suggestions" array is filtered down to the entries the code knows
 * how to build.
 */
package app.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.search.SearchSuggestionEntity
import ir.obredex.domain.entity.search.SuggestSearchQueryEntity
import java.lang.reflect.Type

class SearchSuggestionDeserializer : JsonDeserializer<SearchSuggestionEntity> {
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
        // Each entry's own "type" decides: only "search_query" becomes a SuggestSearchQueryEntity,
        // and every other entry is dropped while order is kept. For example, entries tagged
        // search_query, other, search_query give a list of two.
        val suggestionsList = suggestions.mapNotNull {
            when (it.asJsonObject.getAsJsonPrimitive("type").asString) {
                "search_query" -> context.deserialize<SuggestSearchQueryEntity>(
                    it.asJsonObject,
                    SuggestSearchQueryEntity::class.java
                )
                else -> null
            }
        }
        return SearchSuggestionEntity(
            id = id,
            type = type,
            viewType = viewType,
            title = title,
            suggestions = suggestionsList
        )
    }
}
