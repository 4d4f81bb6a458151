/*
 * Dispatches a search result preview on its "view_type" string. The whole object is deserialized
 * again as either the POI preview type or the passage preview type.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import ir.obredex.domain.entity.poi.PassageSearchPreviewEntity
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.poi.SearchResultPreviewEntity

import java.lang.reflect.Type

class SearchResultPreviewEntityAdapter : JsonDeserializer<SearchResultPreviewEntity> {
    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): SearchResultPreviewEntity {
        val viewType = json.asJsonObject.getAsJsonPrimitive("view_type").asString
        // Only "poi-item" and "passage-item" are accepted. Any other view type throws
        // IllegalStateException through error(), and the exception propagates out of this
        // deserializer rather than the item being skipped.
        return when (viewType) {
            "poi-item" -> context.deserialize<PoiSearchPreviewEntity>(
                json, PoiSearchPreviewEntity::class.java
            )
            "passage-item" -> context.deserialize<PassageSearchPreviewEntity>(
                json, PassageSearchPreviewEntity::class.java
            )
            else -> error("view type is not valid")
        }
    }
}
