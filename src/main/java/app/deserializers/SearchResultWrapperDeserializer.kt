/*
 * Splits a search response into two parts. The "results" array is handed with the Gson context to
 * SearchResultListParser.parseResults. The "tabs" object is read as a string-to-string map. Both
 * go into a SearchResultWrapper.
 */
package app.deserializers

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
        val results = json.asJsonObject.getAsJsonArray("results")
        val parsedResults = SearchResultListParser.parseResults(
            results,
            context
        )
        val tabs = json.asJsonObject.getAsJsonObject("tabs")
        val parsedTabs = context.deserialize<Map<String, String>>(
            tabs,
            TabsMapType().type
        )
        return SearchResultWrapper(
            results = parsedResults,
            tabs = parsedTabs
        )
    }

    /**
     * Subclassing the TypeToken keeps the Map<String, String> type arguments, which a plain class
     * literal loses to erasure, so the context knows to build a map of strings.
     */
    private class TabsMapType : TypeToken<Map<String, String>>()
}
