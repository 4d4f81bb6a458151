/*
 * Builds a TasterWidget from a JSON object by switching on its type string. Each widget kind's
 * fields are read with tolerant helpers that turn missing or wrongly typed values into empty
 * strings, nulls or empty arrays. Panel and Group widgets recurse by handing their widgets array
 * back to the Gson context as a List<TasterWidget>. List-valued fields go through deserializeList,
 * using generic types built once in the companion object. Non-object input and unknown type
 * strings return null rather than throwing.
 */
package app.deserializers

import com.google.common.reflect.TypeToken
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import ir.obredex.domain.entity.post.PostMediaEntity
import ir.obredex.domain.entity.taster.TasterMetric
import ir.obredex.domain.entity.taster.TasterRow
import ir.obredex.domain.entity.taster.TasterScore
import ir.obredex.domain.entity.taster.TasterWidget
import java.lang.reflect.Type

class TasterWidgetDeserializer : JsonDeserializer<TasterWidget> {

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext
    ): TasterWidget? {
        // A JSON null, array or primitive returns null here, as does a missing element.
        val obj = element as? JsonObject ?: return null
        val widgetType = obj.getStringOrEmpty("type")

        // Matching is exact. Four type names, including the preview variants, all build the same
        // Taster widget, and "divider" returns the shared Divider object.
        return when (widgetType) {
            "taster",
            "tasterPreview",
            "mazegard",
            "mazegardPreview" -> {
                TasterWidget.Taster(
                    title = obj.getStringOrEmpty("title"),
                    subtitle = obj.getStringOrEmpty("subtitle"),
                    iconUrl = obj.getStringOrNull("icon_url"),
                    desc = obj.getStringOrEmpty("desc"),
                    info = obj.getStringOrEmpty("info")
                )
            }

            "panel" -> {
                TasterWidget.Panel(deserializeChildWidgets(context, obj))
            }

            "chips" -> {
                TasterWidget.Chips(
                    label = obj.getStringOrNull("label"),
                    icon = obj.getStringOrNull("icon"),
                    items = deserializeList(
                        context,
                        obj.getArrayOrEmpty("items"),
                        STRING_LIST
                    )
                )
            }

            "text" -> {
                TasterWidget.Text(
                    style = obj.getStringOrEmpty("style"),
                    text = obj.getStringOrEmpty("text"),
                    icon = obj.getStringOrNull("icon")
                )
            }

            "button" -> {
                TasterWidget.Button(
                    label = obj.getStringOrEmpty("label"),
                    icon = obj.getStringOrNull("icon"),
                    url = obj.getStringOrEmpty("url")
                )
            }

            "scores" -> {
                TasterWidget.Scores(
                    items = deserializeList(
                        context,
                        obj.getArrayOrEmpty("items"),
                        SCORE_LIST
                    )
                )
            }

            "rows" -> {
                TasterWidget.Rows(
                    items = deserializeList(
                        context,
                        obj.getArrayOrEmpty("items"),
                        ROW_LIST
                    )
                )
            }

            "metrics" -> {
                // Metrics form a grid in which each inner list is one row. The context can return
                // null, so the elvis keeps rows non-null.
                TasterWidget.Metrics(
                    rows = context.deserialize<List<List<TasterMetric>>>(
                        obj.getArrayOrEmpty("rows"),
                        METRIC_ROWS_LIST
                    ) ?: emptyList()
                )
            }

            "media" -> {
                // mapNotNull drops items the context returns as null, such as JSON null entries,
                // so the media list can be shorter than the array.
                TasterWidget.Media(
                    items = obj.getArrayOrEmpty("items")
                        .mapNotNull { child ->
                            context.deserialize<PostMediaEntity>(
                                child,
                                PostMediaEntity::class.java
                            )
                        }
                )
            }

            "group" -> {
                // expanded reads a JSON boolean, and a string is parsed, so "true" gives true. A
                // number such as 1, an object, or an absent key gives false.
                TasterWidget.Group(
                    id = obj.getStringOrEmpty("id"),
                    title = obj.getStringOrEmpty("title"),
                    summary = obj.getStringOrEmpty("summary"),
                    icon = obj.getStringOrNull("icon"),
                    expanded = obj.get("expanded")
                        ?.takeIf { it.isJsonPrimitive }
                        ?.asBoolean
                        ?: false,
                    widgets = deserializeChildWidgets(context, obj)
                )
            }

            "divider" -> TasterWidget.Divider
            else -> null
        }
    }

    /**
     * Shared by Panel and Group. A missing or non-array widgets key yields an empty list, and each
     * child goes through whatever adapter the context has for List<TasterWidget>.
     */
    private fun deserializeChildWidgets(
        context: JsonDeserializationContext,
        obj: JsonObject
    ): List<TasterWidget> {
        return deserializeList(
            context,
            obj.getArrayOrEmpty("widgets"),
            WIDGET_LIST
        )
    }

    /**
     * The generic T is unchecked, so the passed Type must match it. A null result from the context
     * becomes an empty list, and a non-null one is copied with toList.
     */
    private fun <T> deserializeList(
        context: JsonDeserializationContext,
        array: JsonArray,
        type: java.lang.reflect.Type
    ): List<T> {
        return context.deserialize<List<T>>(array, type)?.toList().orEmpty()
    }

    /**
     * Missing, JSON null and non-primitive values all read as an empty string.
     */
    private fun JsonObject.getStringOrEmpty(key: String): String {
        return getStringOrNull(key).orEmpty()
    }

    /**
     * Non-primitive values are treated as absent. Numbers and booleans come back as their text, so
     * 5 reads as "5".
     */
    private fun JsonObject.getStringOrNull(key: String): String? {
        val element = get(key) ?: return null
        if (!element.isJsonPrimitive || element.asJsonPrimitive.isJsonNull) return null
        return element.asString
    }

    /**
     * Returns a fresh empty array rather than null, so callers can deserialize or iterate it
     * without checks.
     */
    private fun JsonObject.getArrayOrEmpty(key: String): JsonArray {
        return get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
    }

    /**
     * These Guava TypeToken subclasses capture full generic types such as List<List<TasterMetric>>
     * once per class load. The resulting Type tells the Gson context which element type each list
     * holds.
     */
    companion object {
        private val WIDGET_LIST = object : TypeToken<List<TasterWidget>>() {}.type
        private val SCORE_LIST = object : TypeToken<List<TasterScore>>() {}.type
        private val ROW_LIST = object : TypeToken<List<TasterRow>>() {}.type
        private val STRING_LIST = object : TypeToken<List<String>>() {}.type
        private val METRIC_ROWS_LIST = object : TypeToken<List<List<TasterMetric>>>() {}.type
    }
}
