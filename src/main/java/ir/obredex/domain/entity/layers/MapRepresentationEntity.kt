/*
 * Describes one map representation by its name, image and layers, plus a disabled flag and the
 * message that goes with it.
 */
package ir.obredex.domain.entity.layers

import com.google.gson.annotations.SerializedName

data class MapRepresentationEntity(
    @SerializedName("name") val name: String,
    @SerializedName("image") val image: String,
    @SerializedName("layers") val layers: MapRepresentationLayers,
    @SerializedName("disabled") val disabled: Boolean,
    @SerializedName("disabled_message") val disabledMessage: String
) {
    /**
     * These constants are also the JSON keys read by MapRepresentationsResponseEntity, so renaming
     * them changes how responses parse.
     */
    companion object {
        const val MAP_REPRESENTATION_NORMAL: String = "normal"
        const val MAP_REPRESENTATION_SATELLITE: String = "satellite"
    }
}
