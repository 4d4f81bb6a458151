/*
 * Builds a SearchResultWrapper from a JSON object's results array, parsed by
 * SearchResultListParser, and its tabs object, read as a string map.
 */
package app.explore.deserializer

import com.google.common.reflect.TypeToken
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.search.SearchResultWrapper
import java.lang.reflect.Type

class SearchResultWrapperDeserializer : JsonDeserializer<SearchResultWrapper> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SearchResultWrapper {
        val results =
            SearchResultListParser.parseResults(json.asJsonObject.getAsJsonArray("results"), context)
        // The anonymous Guava TypeToken subclass keeps the generic map type that a plain class
        // literal would erase, so the context can deserialize tabs as Map<String, String?>.
        val tabType = object : TypeToken<Map<String, String?>?>() {}.type
        val tabs = context.deserialize<Map<String, String>>(
            json.asJsonObject.getAsJsonObject("tabs"),
            tabType
        )
        return SearchResultWrapper(results = results, tabs = tabs)
    }
}
