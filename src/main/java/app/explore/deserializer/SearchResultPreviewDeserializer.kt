/*
 * Chooses the preview class for a search result preview object from its view_type and deserializes
 * it through the context. Unrecognised view types stop parsing with an exception rather than being
 * skipped.
 */
package app.explore.deserializer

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
        // poi-item and ad_poi both become PoiSearchPreviewEntity. Any other value, such as poi,
        // throws IllegalStateException, which propagates out of this deserializer and fails the
        // surrounding parse.
        return when (json.asJsonObject.getAsJsonPrimitive("view_type").asString) {
            "poi-item" ->
                context.deserialize(json, PoiSearchPreviewEntity::class.java)

            "ad_poi" ->
                context.deserialize(json, PoiSearchPreviewEntity::class.java)

            "ad_banner" ->
                context.deserialize(
                    json,
                    AdvertBannerSearchPreviewEntity::class.java
                )

            "passage-item" ->
                context.deserialize(json, PassageSearchPreviewEntity::class.java)

            else -> throw IllegalStateException("view type is not valid")
        }
    }
}
