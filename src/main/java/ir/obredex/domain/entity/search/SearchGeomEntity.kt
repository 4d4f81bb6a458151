/*
 * Describes a geometry search result filled by Gson from the JSON keys in each SerializedName,
 * with ids for the document and a second stage. Its public center_point array is turned into a
 * LatLngEntity by getCenterPoint, which toRoutingPointEntity wraps with the main text as a routing
 * GeoPoint, so both throw on a malformed array.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Geometry
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity

data class SearchGeomEntity(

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

    @SerializedName("geometry")
    val geometry: Geometry,

    @SerializedName("center_point")
    val centerPointArray: List<Double>,

    @SerializedName("distance")
    val distance: String,

    @SerializedName("doc_id")
    val docId: String
) : SearchResultEntity() {

    fun getCenterPoint(): LatLngEntity {
        // Only a two-element array passes; any other size throws with the id, doc id and second
        // stage id in the message.
        if (centerPointArray.isEmpty() || centerPointArray.size != 2) {
            throw IllegalStateException(
                "center_point property is invalid in SearchGeomEntity with id: $id, doc_id: $docId, second_stage_id: $secondStageId"
            )
        }
        // Index 1 goes first and index 0 second, so [51.4, 35.7] yields 35.7 and then 51.4.
        return LatLngEntity(centerPointArray[1], centerPointArray[0])
    }

    fun toRoutingPointEntity() = RoutingPointEntity.GeoPoint(
        getCenterPoint(),
        mainText
    )
}
