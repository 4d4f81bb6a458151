package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Geometry
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity

data class SearchExplorableEntity(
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

    @SerializedName("center_point")
    private val centerPointArray: List<Double>
) : SearchResultEntity() {
    // center_point holds [longitude, latitude]
    val centerPoint: LatLngEntity
        get() {
            // Checked on every read rather than at parse time, so a malformed array fails only
            // when centerPoint or either conversion below is used.
            if (centerPointArray.isNullOrEmpty() || centerPointArray.size != 2) {
                throw IllegalStateException("center_point property is invalid in search SearchExplorableEntity with id: $id, explore_id: $exploreId")
            }
            // Index 0 is longitude, so [51.4, 35.7] gives latitude 35.7 and longitude 51.4.
            return LatLngEntity(latitude = centerPointArray[1], longitude = centerPointArray[0])
        }

    /**
     * Throws IllegalStateException via centerPoint unless center_point has exactly two values.
     * data is always null.
     */
    fun toDiscoverGeometryDataEntity(): DiscoverGeometryDataEntity {
        return DiscoverGeometryDataEntity(
            title = mainText,
            address = subText,
            geometry = geometry,
            centerPoint = centerPoint,
            eta = null,
            distance = distance
        )
    }

    /**
     * Throws the same exception as above.
     */
    fun toRoutingPointEntity(): RoutingPointEntity.GeoPoint {
        return RoutingPointEntity.GeoPoint(
            latLngEntity = centerPoint,
            title = mainText
        )
    }

}
