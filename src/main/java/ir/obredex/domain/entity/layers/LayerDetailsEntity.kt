/*
 * One dynamic map layer, parsed by Gson from the id, name, image and layer_prefix keys.
 */
package ir.obredex.domain.entity.layers

import com.google.gson.annotations.SerializedName

data class LayerDetailsEntity(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("image") val image: String,
    @SerializedName("layer_prefix") val layerPrefix: String
)
