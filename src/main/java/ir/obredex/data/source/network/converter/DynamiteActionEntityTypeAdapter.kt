/*
 * Picks the concrete DynamiteActionEntity subtype from the "type" string and builds it from fields
 * of the "data" object. A missing or null "data" and an unrecognised type both yield the
 * DynamiteUnsupportedAction object, which is the value DynamiteActionButtonListTypeAdapter filters
 * out.
 */
package ir.obredex.data.source.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point

import ir.obredex.domain.entity.poi.DynamiteActionEntity
import ir.obredex.domain.entity.poi.DynamiteCallActionEntity
import ir.obredex.domain.entity.poi.DynamiteDeepLinkActionEntity
import ir.obredex.domain.entity.poi.DynamiteNavigationActionEntity
import ir.obredex.domain.entity.poi.DynamiteOpenUrlActionEntity
import ir.obredex.domain.entity.poi.DynamiteProductMenuActionEntity
import ir.obredex.domain.entity.poi.DynamiteShareActionEntity
import ir.obredex.domain.entity.poi.DynamiteUnsupportedAction

import java.lang.reflect.Type

class DynamiteActionEntityTypeAdapter : JsonDeserializer<DynamiteActionEntity> {
    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): DynamiteActionEntity {
        val type = json.asJsonObject.get("type").asString

        // The JSON-null check has to come before asJsonObject, because "data": null would
        // otherwise throw. The early return applies even for a known type, so
        // {"type":"call","data":null} becomes an unsupported action.
        val dataObject = json.asJsonObject.get("data")?.takeUnless { it.isJsonNull }?.asJsonObject
        ?: return DynamiteUnsupportedAction

        val data = with(dataObject) {
            // Each known type reads its own keys from the data object. For "navigation", the
            // "feature" field is deserialized as a GeoJSON Feature and only its geometry, taken as
            // a Point, is kept.
            return@with when (type) {
                "open_url" -> DynamiteOpenUrlActionEntity(get("url").asString)
                "call" -> DynamiteCallActionEntity(
                    get("phone_number").asString, get("token").asString
                )
                "share" -> DynamiteShareActionEntity(
                    get("title").asString, get("content_to_share").asString
                )
                "deeplink" -> DynamiteDeepLinkActionEntity(get("url").asString)
                "product_menu" -> DynamiteProductMenuActionEntity(get("token").asString)
                "navigation" -> DynamiteNavigationActionEntity(
                    context.deserialize<Feature>(
                        get("feature"), Feature::class.java
                    ).geometry() as Point
                )
                else -> DynamiteUnsupportedAction
            }
        }

        return data
    }

}
