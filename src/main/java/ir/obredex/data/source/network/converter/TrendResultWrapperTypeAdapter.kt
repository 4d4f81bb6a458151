/*
 * Reads a trend response into a TrendResultWrapper holding an optional title and a list of trend
 * entities. Each element of "trends" is dispatched on its own "type" string to one of three entity
 * classes through Gson's context. Elements whose type is not listed are dropped instead of failing
 * the parse.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.search.TrendPoiEntity
import ir.obredex.domain.entity.search.TrendResultEntity
import ir.obredex.domain.entity.search.TrendResultWrapper
import ir.obredex.domain.entity.search.TrendSearchQueryEntity
import ir.obredex.domain.entity.search.TrendSubmitQueryEntity
import java.lang.reflect.Type

class TrendResultWrapperTypeAdapter : JsonDeserializer<TrendResultWrapper> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TrendResultWrapper {
        val titleJsonPrimitive = json.asJsonObject.getAsJsonPrimitive("title")
        val trendsJsonArray = json.asJsonObject.getAsJsonArray("trends")
        // Trends of unknown type are skipped
        val trends = trendsJsonArray.mapNotNullTo(arrayListOf()) {
            val trendTypeJsonPrimitive = it.asJsonObject.getAsJsonPrimitive("type")
            // For example, elements typed "poi", "banner", "search_query" give a list of two
            // entities, a TrendPoiEntity then a TrendSearchQueryEntity, because mapNotNullTo keeps
            // the order and drops the null.
            when (trendTypeJsonPrimitive.asString) {
                "search_query" -> context.deserialize<TrendResultEntity>(
                    it.asJsonObject,
                    TrendSearchQueryEntity::class.java
                )
                "submit_query" -> context.deserialize<TrendResultEntity>(
                    it.asJsonObject,
                    TrendSubmitQueryEntity::class.java
                )
                "poi" -> context.deserialize<TrendResultEntity>(it.asJsonObject, TrendPoiEntity::class.java)
                else -> null
            }
        }
        // The ?. call lets a response without "title" produce a null title instead of throwing.
        return TrendResultWrapper(titleJsonPrimitive?.asString, trends)
    }
}
