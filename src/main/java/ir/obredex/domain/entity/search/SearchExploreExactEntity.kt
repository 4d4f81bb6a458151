/*
 * Describes an exact explore hit in search results, filled by Gson from the JSON keys named in
 * each SerializedName. getCenterPoint turns the private center_point number array into a
 * LatLngEntity, and toRoutingPointEntity pairs that point with the main text as a routing
 * GeoPoint, so both throw when the array is malformed.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Geometry
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.DynamiteActionButtonEntity

data class SearchExploreExactEntity(
    @SerializedName("view_type")
    override val viewType: String,
    @SerializedName("maintext")
    val mainText: String,
    @SerializedName("formatted_maintext")
    val formattedMainText: String,
    @SerializedName("subtext1")
    val subText: String,
    @SerializedName("formatted_subtext1")
    val formattedSubText: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("badge_icon")
    val badgeIcon: String?,
    @SerializedName("distance")
    val distance: String,
    @SerializedName("explore_id")
    val exploreId: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("geometry")
    val geometry: Geometry,
    @SerializedName("images")
    val images: List<String>,
    @SerializedName("center_point")
    private val centerPointArray: List<Double>,
    @SerializedName("buttons")
    val buttons: List<DynamiteActionButtonEntity>? = null
) : SearchResultEntity() {

    fun getCenterPoint(): LatLngEntity {
        // Any array whose size is not exactly two, including an empty one, throws with the id and
        // explore id in the message.
        if (centerPointArray.isEmpty() || centerPointArray.size != 2) {
            throw IllegalStateException(
                "center_point property is invalid in search SearchExploreExactEntity with id: $id, explore_id: $exploreId"
            )
        }
        // Elements are passed in reverse order, so [51.4, 35.7] gives 35.7 as the first argument
        // and 51.4 as the second.
        return LatLngEntity(centerPointArray[1], centerPointArray[0])
    }

    fun toRoutingPointEntity() = RoutingPointEntity.GeoPoint(
        getCenterPoint(),
        mainText
    )
}
