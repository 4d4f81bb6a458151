/*
 * Holds one exact-match search result that Gson builds from JSON using the key named on each
 * field, and turns it into a map coordinate or a geometry search entity. getCenterPoint checks the
 * center_point array and swaps it into latitude-first order. toSearchGeomEntity copies the shared
 * fields across, and toRoutingPointEntity reaches a routing point by way of that copy.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Geometry
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.DynamiteActionButtonEntity

data class SearchPassageExactEntity(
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
    @SerializedName("id")
    val id: String,
    @SerializedName("second_stage_id")
    val secondStageId: String,
    @SerializedName("street_name")
    val streetName: String,
    @SerializedName("distance")
    val distance: String,
    @SerializedName("geometry")
    val geometry: Geometry,
    @SerializedName("center_point")
    private val centerPointArray: List<Double>,
    @SerializedName("doc_id")
    val docId:String,
    @SerializedName("images")
    val images: List<String>,
    @SerializedName("buttons")
    val buttons: List<DynamiteActionButtonEntity>? = null,
) : SearchResultEntity() {

    /**
     * For example, center_point [51.4, 35.7] yields LatLngEntity(35.7, 51.4).
     */
    fun getCenterPoint(): LatLngEntity {
        // Only an array of exactly two values passes; an empty, null or longer array makes error
        // throw IllegalStateException naming id and docId, so the bad record can be traced.
        if (centerPointArray.isNullOrEmpty() || centerPointArray.size != 2)
            error("center_point property is invalid in search SearchPassageExactEntity with id: $id, doc_id: $docId")
        // center_point holds the coordinates in [longitude, latitude] order
        return LatLngEntity(centerPointArray[1], centerPointArray[0])
    }

    fun toRoutingPointEntity(): RoutingPointEntity.GeoPoint {
        // Because this goes through toSearchGeomEntity, the routing point sees only the fields
        // that conversion copies.
        return toSearchGeomEntity().toRoutingPointEntity()
    }

    fun toSearchGeomEntity(): SearchGeomEntity {
        // Arguments are positional, so their order must match SearchGeomEntity's constructor;
        // streetName, images and buttons are not passed, and centerPointArray goes across without
        // the check in getCenterPoint.
        return SearchGeomEntity(
            viewType,
            mainText,
            formattedMainText,
            subText,
            formattedSubText,
            icon,
            badgeIcon,
            id,
            secondStageId,
            geometry,
            centerPointArray,
            distance,
            docId
        )
    }
}
