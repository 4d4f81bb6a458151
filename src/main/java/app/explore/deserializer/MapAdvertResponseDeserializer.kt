/*
 * Builds a map advert response from its required "type" and "id" strings and two optional banner
 * objects, each deserialized through the Gson context.
 */
package app.explore.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.home.advert.MapAdvertBannerEntity
import ir.obredex.domain.entity.home.advert.MapAdvertResponseEntity
import java.lang.reflect.Type

class MapAdvertResponseDeserializer : JsonDeserializer<MapAdvertResponseEntity> {

    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): MapAdvertResponseEntity {
        val type = json.asJsonObject.getAsJsonPrimitive("type").asString
        val id = json.asJsonObject.getAsJsonPrimitive("id").asString
        // When "banner" is absent, getAsJsonObject gives null and the context returns null for it,
        // so either banner, or both, may be missing from the entity.
        val banner: MapAdvertBannerEntity.Banner? = context.deserialize(
            json.asJsonObject.getAsJsonObject("banner"), MapAdvertBannerEntity.Banner::class.java
        )
        val buttonBanner: MapAdvertBannerEntity.ButtonBanner? = context.deserialize(
            json.asJsonObject.getAsJsonObject("button_banner"),
            MapAdvertBannerEntity.ButtonBanner::class.java
        )

        return MapAdvertResponseEntity(type, id, banner, buttonBanner)
    }

}
