/*
 * Describes a search result that exactly matches a city, read by Gson from keys such as maintext,
 * subtext1 and center_point. Its center is computed from the raw coordinate array on each access,
 * and the same center, titled with the main text, builds a routing geo point.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Geometry
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.DynamiteActionButtonEntity

data class SearchCityExactEntity(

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

    @SerializedName("id")
    val id: String,

    @SerializedName("geometry")
    val geometry: Geometry,

    @SerializedName("images")
    val images: List<String>,

    @SerializedName("center_point")
    private val centerPointArray: List<Double>,

    @SerializedName("buttons")
    val buttons: List<DynamiteActionButtonEntity>? = null,

    ) : SearchResultEntity() {
    /**
     * Recomputed on every read with no caching, so an invalid array throws each time it is read.
     */
    val centerPoint: LatLngEntity
        get() {
            // Any size other than two throws IllegalStateException through error(), with the id in
            // the message.
            if (centerPointArray.isEmpty() || centerPointArray.size != 2)
                error("center_point property is invalid in search SearchCityExactEntity with id: $id")
            // Element 1 is passed first and element 0 second, so [51.4, 35.7] becomes
            // LatLngEntity(35.7, 51.4).
            return LatLngEntity(centerPointArray[1], centerPointArray[0])
        }

    /**
     * Reads centerPoint, so a malformed center_point makes this throw as well.
     */
    fun toRoutingPointEntity(): RoutingPointEntity.GeoPoint {
        return RoutingPointEntity.GeoPoint(
            latLngEntity = centerPoint,
            title = mainText
        )
    }
}
