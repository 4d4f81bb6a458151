/*
 * Deserializes a catalog preview with its own Gson, in which every catalog item passes through
 * PoiCatalogItemDeserializer and its checks.
 */
package app.explore.deserializer

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.poi.catalog.PoiCatalogItemEntity
import ir.obredex.domain.entity.poi.catalog.PoiCatalogPreviewEntity
import java.lang.reflect.Type

class PoiCatalogPreviewDeserializer : JsonDeserializer<PoiCatalogPreviewEntity> {

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(
            PoiCatalogItemEntity::class.java,
            PoiCatalogItemDeserializer()
        )
        .create()

    override fun deserialize(
        json: JsonElement, type: Type, context: JsonDeserializationContext
    ): PoiCatalogPreviewEntity? {
        return try {
            // A missing item list or any null item makes the whole preview null.
            gson.fromJson(json, PoiCatalogPreviewEntity::class.java)
                ?.takeIf { preview -> preview.previewItems?.all { it != null } == true }
        } catch (e: RuntimeException) {
            null
        }
    }
}
