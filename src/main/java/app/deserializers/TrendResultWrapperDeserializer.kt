/*
 * Builds a TrendResultWrapper from an object with an optional title and a required trends array.
 * For each trend it picks a TrendResultEntity subclass from the type string and lets the Gson
 * context parse it. Trends with unrecognised types are dropped, and the others keep their original
 * order.
 */
package app.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.search.TrendPoiEntity
import ir.obredex.domain.entity.search.TrendResultEntity
import ir.obredex.domain.entity.search.TrendResultWrapper
import ir.obredex.domain.entity.search.TrendSearchQueryEntity
import ir.obredex.domain.entity.search.TrendSubmitQueryEntity
import java.lang.reflect.Type
import java.util.ArrayList

class TrendResultWrapperDeserializer : JsonDeserializer<TrendResultWrapper> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TrendResultWrapper {
        // A missing title gives null, but a title that is present and not a primitive makes
        // getAsJsonPrimitive throw.
        val title = json.asJsonObject.getAsJsonPrimitive("title")?.asString

        // Unlike title, trends is required: a missing array leads to a NullPointerException when
        // the loop starts.
        val trends = json.asJsonObject.getAsJsonArray("trends")
        val results = ArrayList<TrendResultEntity>()
        for (trend in trends) {
            // Every trend must be an object with a type string. For example, [poi, banner,
            // submit_query] produces two entities.
            val trendType = trend.asJsonObject.getAsJsonPrimitive("type").asString
            val trendResultEntity = when (trendType) {
                "poi" -> {
                    context.deserialize<TrendResultEntity>(
                        trend.asJsonObject,
                        TrendPoiEntity::class.java
                    )
                }

                "search_query" -> {
                    context.deserialize<TrendResultEntity>(
                        trend.asJsonObject,
                        TrendSearchQueryEntity::class.java
                    )
                }

                "submit_query" -> {
                    context.deserialize<TrendResultEntity>(
                        trend.asJsonObject,
                        TrendSubmitQueryEntity::class.java
                    )
                }

                else -> {
                    null
                }
            }
            if (trendResultEntity != null)
                results.add(trendResultEntity)
        }

        return TrendResultWrapper(title, results)
    }

}
