/*
 * Reads a JSON array of buttons one element at a time through the Gson context. It then drops
 * every button whose action came back as DynamiteUnsupportedAction, so the returned list holds
 * only buttons with a recognised action and keeps their original order.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import ir.obredex.domain.entity.poi.DynamiteActionButtonEntity
import ir.obredex.domain.entity.poi.DynamiteUnsupportedAction

import java.lang.reflect.Type

class DynamiteActionButtonListTypeAdapter : JsonDeserializer<List<DynamiteActionButtonEntity>> {
    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): List<DynamiteActionButtonEntity> {

        val deserialize =
            json.asJsonArray.map { context.deserialize<DynamiteActionButtonEntity>(it, DynamiteActionButtonEntity::class.java) }

        return deserialize.filter {
            it.action !is DynamiteUnsupportedAction
        }
    }
}
