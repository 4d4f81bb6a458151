/*
 * Holds one indoor map's details as read from JSON with Gson, each property bound to its
 * snake_case key by its SerializedName annotation.
 */
package ir.obredex.domain.entity.indoor

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.BoundingBox

/**
 * Gson fills these properties from the JSON keys; minZoom and defaultFloor are non-null numbers,
 * so a missing key leaves them at 0 rather than null.
 */
class IndoorDetailsEntity(
    @SerializedName("name")
    val name: String?,

    @SerializedName("bbox")
    val bbox: BoundingBox?,

    @SerializedName("minzoom")
    val minZoom: Double,

    @SerializedName("floor_names")
    val floorNames: List<String>?,

    @SerializedName("tiles")
    val tiles: String?,

    @SerializedName("default_floor")
    val defaultFloor: Int,

    @SerializedName("token")
    val token: String?
)
