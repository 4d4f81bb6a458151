/*
 * Deserializes an app-open suggestion by reading its type string and mapping it to one of three
 * SuggestionOnAppOpenEntity subclasses. It then asks the Gson context to parse the same JSON as
 * that subclass.
 */
package app.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity
import ir.obredex.domain.entity.suggestion.SuggestionType
import java.lang.reflect.Type
import java.util.Locale

class SuggestionOnAppOpenDeserializer : JsonDeserializer<SuggestionOnAppOpenEntity> {

    companion object {
        private const val TYPE = "type"
    }

    private fun resolveSuggestionClass(type: String): Type {
        // Locale.ROOT keeps the upper-casing independent of device language, so "quick_access"
        // becomes QUICK_ACCESS. A name that is not an enum constant throws
        // IllegalArgumentException from valueOf, not JsonParseException.
        val requestedSuggestionType: SuggestionType =
            SuggestionType.valueOf(type.uppercase(Locale.ROOT))

        return when (requestedSuggestionType) {
            SuggestionType.FAVORITE -> SuggestionOnAppOpenEntity.Favorite::class.java

            SuggestionType.DESTINATION -> SuggestionOnAppOpenEntity.Destination::class.java

            SuggestionType.QUICK_ACCESS -> SuggestionOnAppOpenEntity.QuickAccess::class.java

            else -> {
                throw JsonParseException(
                    String.format(
                        "Requested suggestion type [%s] not supported",
                        type
                    )
                )
            }
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SuggestionOnAppOpenEntity {
        // The type field is required; a missing field throws before any class is chosen.
        val suggestionTypeString = json.asJsonObject
            .getAsJsonPrimitive(TYPE)
            .asString!!

        return context.deserialize<SuggestionOnAppOpenEntity>(
            json,
            resolveSuggestionClass(suggestionTypeString)
        )
    }
}
