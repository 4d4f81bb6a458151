package app.explore.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.home.advert.JalnoMexBannerEntity
import ir.obredex.domain.entity.home.advert.JalnoMexResponseEntity
import java.lang.reflect.Type

class JalnoMexResponseDeserializer : JsonDeserializer<JalnoMexResponseEntity> {

    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): JalnoMexResponseEntity {
        // type and id are required. Gson's context returns null for a missing element, so either
        // banner can be absent and leaves its field null.
        val type = json.asJsonObject.getAsJsonPrimitive("type").asString
        val id = json.asJsonObject.getAsJsonPrimitive("id").asString
        val banner: JalnoMexBannerEntity.Banner? = context.deserialize(
            json.asJsonObject.getAsJsonObject("banner"), JalnoMexBannerEntity.Banner::class.java
        )
        val buttonBanner: JalnoMexBannerEntity.ButtonBanner? = context.deserialize(
            json.asJsonObject.getAsJsonObject("button_banner"),
            JalnoMexBannerEntity.ButtonBanner::class.java
        )

        return JalnoMexResponseEntity(type, id, banner, buttonBanner)
    }

}
