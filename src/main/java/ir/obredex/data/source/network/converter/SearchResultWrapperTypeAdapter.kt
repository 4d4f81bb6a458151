/*
 * Builds a SearchResultWrapper from a response object that holds a "results" array and a "tabs"
 * object.
 */
package ir.obredex.data.source.network.converter

import com.google.common.reflect.TypeToken
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.search.SearchResultWrapper
import java.lang.reflect.Type
import app.deserializers.SearchResultListParser

class SearchResultWrapperTypeAdapter : JsonDeserializer<SearchResultWrapper> {

    override fun deserialize(
        json: JsonElement, typeOfT: Type,
        context: JsonDeserializationContext
    ): SearchResultWrapper {
        val resultJsonArray: JsonArray = json.asJsonObject.getAsJsonArray("results")
        // The list is read by SearchResultListParser, the same call SearchTabResultTypeAdapter
        // makes, so both responses turn results into entities the same way.
        val finalResults = SearchResultListParser.parseResults(resultJsonArray, context)
        // The anonymous Guava TypeToken subclass keeps the Map<String, String> type arguments that
        // a plain class literal would lose to erasure, so the context reads every tab value as a
        // string.
        val tabType = object : TypeToken<Map<String, String>>() {}.type
        val tabs =
            context.deserialize<Map<String, String>>(json.asJsonObject.getAsJsonObject("tabs"), tabType)
        return SearchResultWrapper(
            finalResults,
            tabs
        )
    }
}
