/*
 * Keeps a high-quality satellite permission flag and the map representation response in a
 * dedicated preferences file, storing the response as Gson JSON.
 */
package ir.obredex.data.source.device.preference

import android.content.Context
import com.google.gson.Gson
import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity

class MapRepresentationsPreferences(context: Context, private val gson: Gson) : BasePreferences(context.getSharedPreferences("map_representations_preferences", Context.MODE_PRIVATE)) {

    var isAllowedToUseHighQualitySatellite: Boolean
        get() = preferences.getBoolean("allowed_to_use_high_quality_satellite", false)
        set(value) = put("allowed_to_use_high_quality_satellite", value)

    val mapRepresentation: MapRepresentationsResponseEntity
        get() {
            val mapRepresentationJson = preferences.getString("map_representation", "")
            return gson.fromJson(mapRepresentationJson, MapRepresentationsResponseEntity::class.java)
        }

    /**
     * Gson writes a null entity as the JSON text null, which replaces the previous value.
     */
    fun setMapRepresentation(entity: MapRepresentationsResponseEntity?) = put("map_representation", gson.toJson(entity))
}
