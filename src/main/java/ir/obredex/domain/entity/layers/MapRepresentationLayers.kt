/*
 * Splits a representation's layers into static layers held as plain strings and dynamic layers
 * with full details.
 */
package ir.obredex.domain.entity.layers

import com.google.gson.annotations.SerializedName

data class MapRepresentationLayers(
    @SerializedName("static") var staticLayers: List<String>,
    @SerializedName("dynamic") var dynamicLayers: List<LayerDetailsEntity>
)
