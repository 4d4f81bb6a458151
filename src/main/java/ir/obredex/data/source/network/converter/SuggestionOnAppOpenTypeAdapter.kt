/*
 * Picks the SuggestionOnAppOpenEntity nested class named by the object's "type" field and lets
 * Gson's context deserialize the whole object into it. deserialize reads the string,
 * entityClassFor maps it through the SuggestionType enum to a class, and that class goes back to
 * the context.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity
import ir.obredex.domain.entity.suggestion.SuggestionType
import java.lang.reflect.Type
import java.util.Locale

class SuggestionOnAppOpenTypeAdapter : JsonDeserializer<SuggestionOnAppOpenEntity> {

    override fun deserialize(
        json: JsonElement, typeOfT: Type,
        context: JsonDeserializationContext
    ): SuggestionOnAppOpenEntity {
        val typeJsonPrimitive = json.asJsonObject.getAsJsonPrimitive(SUGGESTION_TYPE_JSON_FIELD)
        val typeStr = typeJsonPrimitive.asString
        return context.deserialize(json, entityClassFor(typeStr))
    }

    private fun entityClassFor(typeStr: String): Type {
        // Uppercasing with Locale.ROOT makes "quick_access" match QUICK_ACCESS whatever the device
        // locale is. A string that names no enum constant makes valueOf throw
        // IllegalArgumentException, so the JsonParseException below is reached only for
        // SuggestionType constants that have no entity class here.
        return when (SuggestionType.valueOf(typeStr.uppercase(Locale.ROOT))) {
            SuggestionType.FAVORITE -> SuggestionOnAppOpenEntity.Favorite::class.java
            SuggestionType.QUICK_ACCESS -> SuggestionOnAppOpenEntity.QuickAccess::class.java
            SuggestionType.DESTINATION -> SuggestionOnAppOpenEntity.Destination::class.java
            else -> {
                throw JsonParseException(
                    String.format(
                        "Requested suggestion type [%s] not supported",
                        typeStr
                    )
                )
            }
        }
    }

    companion object {
        private const val SUGGESTION_TYPE_JSON_FIELD = "type"
    }
}
