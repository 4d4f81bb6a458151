/*
 * Deserializes a JSON array into a list of TasterWidget by delegating each element to the context
 * and dropping elements that come back null; null or non-array input gives an empty list.
 */
package app.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ir.obredex.domain.entity.taster.TasterWidget
import java.lang.reflect.Type

class TasterWidgetListDeserializer : JsonDeserializer<List<TasterWidget>> {
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext
    ): List<TasterWidget> {
        if (element == null || !element.isJsonArray) return emptyList()
        return element.asJsonArray.mapNotNull { child ->
            context.deserialize<TasterWidget>(child, TasterWidget::class.java)
        }
    }
}
