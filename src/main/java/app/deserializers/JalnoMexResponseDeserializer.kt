package app.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.home.advert.JalnoMexBannerEntity
import ir.obredex.domain.entity.home.advert.JalnoMexResponseEntity
import java.lang.reflect.Type

class JalnoMexResponseDeserializer : JsonDeserializer<JalnoMexResponseEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): JalnoMexResponseEntity {
        // type and id are required strings, and a missing key throws.
        val type = json.asJsonObject.getAsJsonPrimitive("type").asString
        val id = json.asJsonObject.getAsJsonPrimitive("id").asString
        // Both banner and button_banner are read whatever the type value is. The type string is
        // passed through unchecked.
        val banner = context.deserialize<JalnoMexBannerEntity.Banner>(json.asJsonObject.getAsJsonObject("banner"), JalnoMexBannerEntity.Banner::class.java)
        val buttonBanner = context.deserialize<JalnoMexBannerEntity.ButtonBanner>(json.asJsonObject.getAsJsonObject("button_banner"), JalnoMexBannerEntity.ButtonBanner::class.java)
        return JalnoMexResponseEntity(
            type = type,
            id = id,
            banner = banner,
            buttonBanner = buttonBanner
        )

    }
}
