/*
 * Turns a search preview JSON object into a SearchResultPreviewEntity subclass chosen by
 * "view_type". Unlike the full search result parser, an unrecognised tag throws
 * IllegalStateException instead of falling back to a default type.
 */
package app.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.poi.AdvertBannerSearchPreviewEntity
import ir.obredex.domain.entity.poi.PassageSearchPreviewEntity
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.poi.SearchResultPreviewEntity
import java.lang.reflect.Type

class SearchResultPreviewDeserializer : JsonDeserializer<SearchResultPreviewEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SearchResultPreviewEntity {
        // Two tags share one class: both "poi-item" and "ad_poi" produce PoiSearchPreviewEntity,
        // so the result class alone does not tell them apart.
        return when (json.asJsonObject.getAsJsonPrimitive("view_type").asString) {
            "poi-item" -> context.deserialize(json, PoiSearchPreviewEntity::class.java)
            "passage-item" -> context.deserialize(json, PassageSearchPreviewEntity::class.java)
            "ad_poi" -> context.deserialize(json, PoiSearchPreviewEntity::class.java)
            "ad_banner" -> context.deserialize(json, AdvertBannerSearchPreviewEntity::class.java)
            else -> throw IllegalStateException("view type is not valid")
        }
    }

}
