/*
 * Wraps a tab's results array, parsed by SearchResultListParser, in a SearchTabResult. Unknown
 * view types are dropped, and a missing results array fails.
 */
package app.explore.deserializer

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
        // Only the results key is read, and any other keys are ignored.
        val results =
            SearchResultListParser.parseResults(json.asJsonObject.getAsJsonArray("results"), context)
        return SearchTabResult(results)
    }
}
