/*
 * Reads a map advert JSON object into a MapAdvertResponseEntity. It copies the "type" and "id"
 * strings and hands the "banner" and "button_banner" sub-objects to the Gson context.
 */
package app.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.home.advert.MapAdvertBannerEntity
import ir.obredex.domain.entity.home.advert.MapAdvertResponseEntity
import java.lang.reflect.Type

class MapAdvertResponseDeserializer : JsonDeserializer<MapAdvertResponseEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MapAdvertResponseEntity {
        // The type string is only stored; both banner objects are deserialized whatever its value,
        // so no branch here depends on it.
        val type = json.asJsonObject.getAsJsonPrimitive("type").asString
        val id = json.asJsonObject.getAsJsonPrimitive("id").asString
        val banner = context.deserialize<MapAdvertBannerEntity.Banner>(json.asJsonObject.getAsJsonObject("banner"), MapAdvertBannerEntity.Banner::class.java)
        val buttonBanner = context.deserialize<MapAdvertBannerEntity.ButtonBanner>(json.asJsonObject.getAsJsonObject("button_banner"), MapAdvertBannerEntity.ButtonBanner::class.java)
        return MapAdvertResponseEntity(
            type = type,
            id = id,
            banner = banner,
            buttonBanner = buttonBanner
        )

    }
}
