/*
 * Turns a JSON action object into a domain action. The "page" string picks a screen destination,
 * and the optional "params" object supplies its arguments through the small typed readers declared
 * here. These readers return null instead of throwing when a field is missing or has the wrong
 * JSON kind. parseAction turns an unknown page, or any required value that comes back null, into
 * DynamiteUnsupportedAction, and wraps a recognised page in DynamiteOpenPageActionEntity.
 */
package app.explore.deserializer

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.appnavigation.AppScreenDestination
import ir.obredex.domain.entity.ask.AskWebParameters
import ir.obredex.domain.entity.poi.DynamiteActionEntity
import ir.obredex.domain.entity.poi.DynamiteOpenPageActionEntity
import ir.obredex.domain.entity.poi.DynamiteUnsupportedAction

class DynamiteActionDeserializer {

    /**
     * Yields null both for an absent field and for a non-string primitive, so a numeric "page"
     * counts as missing.
     */
    private fun JsonObject.getStringOrNull(name: String): String? =
        (get(name) as? JsonPrimitive)?.takeIf { it.isString }?.asString

    private fun JsonObject.getNonBlankString(name: String): String? =
        getStringOrNull(name)?.takeIf { it.isNotBlank() }

    /**
     * Non-finite results are dropped, so a number too large for a double, such as 1e400, reads as
     * null.
     */
    private fun JsonObject.getDoubleOrNull(name: String): Double? =
        (get(name) as? JsonPrimitive)?.takeIf { it.isNumber }?.asDouble?.takeIf { it.isFinite() }

    private fun JsonObject.getJsonObjectOrNull(name: String): JsonObject? =
        get(name)?.takeIf { it.isJsonObject }?.asJsonObject

    private fun JsonObject.parseLatLng(): LatLngEntity? {
        // Both coordinates must be present and in range or no position is returned; lat 95 with a
        // valid lng gives null.
        val lat = getDoubleOrNull("lat")?.takeIf { it in -90.0..90.0 } ?: return null
        val lng = getDoubleOrNull("lng")?.takeIf { it in -180.0..180.0 } ?: return null
        return LatLngEntity(lat, lng)
    }

    private fun parseAskWebParameters(params: JsonObject?): AskWebParameters {
        val webParamsObject = params?.getJsonObjectOrNull("web_params") ?: return AskWebParameters()
        val parameters = mutableListOf<Pair<String, String>>()
        for ((key, value) in webParamsObject.entrySet()) {
            // A single string and an array of strings are both accepted; an array under key k
            // produces one k pair per element, in order.
            val values = if (value is JsonArray) value.toList() else listOf(value)
            for (parameterValue in values) {
                // One non-string value, such as a nested object or a null inside an array,
                // discards every pair collected so far and yields the default parameters.
                if (!(parameterValue is JsonPrimitive && parameterValue.isString)) {
                    return AskWebParameters()
                }
                parameters += key to parameterValue.asString
            }
        }
        return AskWebParameters(parameters)
    }

    fun parseAction(actionData: JsonObject): DynamiteActionEntity {
        val page = actionData.getStringOrNull("page") ?: return DynamiteUnsupportedAction
        val params = actionData.getJsonObjectOrNull("params")

        val destination = when (page) {
            "ask_balad" -> AppScreenDestination.AskWeb(parseAskWebParameters(params))
            "poi_bottom_sheet_preview" -> {
                // A preview needs a params object and a non-blank token; name and position are
                // optional and may be null.
                val safeParams = params ?: return DynamiteUnsupportedAction
                val token = safeParams.getNonBlankString("token") ?: return DynamiteUnsupportedAction
                AppScreenDestination.PoiBottomSheetPreview(
                    token = token,
                    name = safeParams.getNonBlankString("name"),
                    latLng = safeParams.parseLatLng()
                )
            }
            "general_profile" -> {
                val safeParams = params ?: return DynamiteUnsupportedAction
                // An empty id is accepted; only a non-empty blank id is rejected
                val id = safeParams.getStringOrNull("id")?.takeUnless { it.isNotEmpty() && it.isBlank() }
                    ?: return DynamiteUnsupportedAction
                AppScreenDestination.GeneralProfile(id)
            }
            else -> return DynamiteUnsupportedAction
        }
        return DynamiteOpenPageActionEntity(destination)
    }
}
