/*
 * Builds a SearchTabResult from the "results" array of a tab response, using the same
 * SearchResultListParser as SearchResultWrapperTypeAdapter but without any tabs.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.search.SearchTabResult
import java.lang.reflect.Type
import app.deserializers.SearchResultListParser

class SearchTabResultTypeAdapter : JsonDeserializer<SearchTabResult> {

    override fun deserialize(
        json: JsonElement, typeOfT: Type,
        context: JsonDeserializationContext
    ): SearchTabResult {
        // Only the "results" member is read; any other members of the object are left unused.
        val resultJsonArray: JsonArray = json.asJsonObject.getAsJsonArray("results")
        val finalResults = SearchResultListParser.parseResults(resultJsonArray, context)
        return SearchTabResult(
            finalResults
        )
    }
}
