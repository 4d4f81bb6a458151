/*
 * Carries a post's text and region identifier, plus a camera polygon, user point and section
 * identifier that may be null, under the snake_case JSON keys Gson uses.
 */
package ir.obredex.domain.entity.discover.explore

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon

data class ExploreSubmitPostRequest(
    @SerializedName("text")
    val text: String,
    @SerializedName("region_identifier")
    val regionIdentifier: String,
    @SerializedName("camera")
    val camera: Polygon?,
    @SerializedName("user_location")
    val userLocation: Point?,
    @SerializedName("section_identifier")
    val sectionIdentifier: String?
)
