/*
 * Builds a SearchTabResult from an object whose results array is turned into typed entities by
 * SearchResultListParser.
 */
package app.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.search.SearchTabResult
import java.lang.reflect.Type

class SearchTabResultDeserializer : JsonDeserializer<SearchTabResult> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SearchTabResult {
        // The results key is required: when it is absent, the !! throws a NullPointerException
        // instead of giving an empty tab.
        val jsonArray = json.asJsonObject.getAsJsonArray("results")!!

        val results = SearchResultListParser.parseResults(jsonArray, context)

        return SearchTabResult(results)
    }

}
