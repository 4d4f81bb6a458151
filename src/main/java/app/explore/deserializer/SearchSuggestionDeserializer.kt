/*
 * Reads a suggestion group with required string fields and a suggestions array. Only entries whose
 * type is search_query are kept, as SuggestSearchQueryEntity, and the rest are dropped.
 */
package app.explore.deserializer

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
        // All five keys are required. A missing one makes its getAs call return null, which then
        // fails when it is used.
        val suggestionsJa = json.asJsonObject.getAsJsonArray("suggestions")
        val typeS = json.asJsonObject.getAsJsonPrimitive("type").asString
        val viewTypeS = json.asJsonObject.getAsJsonPrimitive("view_type").asString
        val titleS = json.asJsonObject.getAsJsonPrimitive("title").asString
        val idS = json.asJsonObject.getAsJsonPrimitive("id").asString
        val suggestions = suggestionsJa
            .map { jsonItem ->
                when (jsonItem.asJsonObject.getAsJsonPrimitive("type").asString) {
                    "search_query" -> context.deserialize<SuggestSearchQueryEntity>(
                        jsonItem.asJsonObject, SuggestSearchQueryEntity::class.java
                    )
                    else -> null
                }
            }
            .filterNotNull()

        // Arguments are passed by position as view type, id, type, title, suggestions, and
        // swapping two of the strings would still compile.
        return SearchSuggestionEntity(
            viewTypeS,
            idS,
            typeS,
            titleS,
            suggestions
        )
    }
}
