/*
 * A point-of-interest search result that Gson fills from the JSON keys in its annotations,
 * exposing the raw center array and token list as a typed location and a single id. toPoi builds a
 * preview from the first token, the main text and the center point, and toRoutingPointEntity wraps
 * that preview for routing. Both throw when the center array does not hold exactly two values or
 * the token list is empty.
 */
package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.PoiEntity

data class SearchPoiEntity(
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
    private val centerPointArray: List<Double>, // center point is [lng, lat]
    @SerializedName("distance")
    val distance: String,
    @SerializedName("extra_info_text")
    val extraInfoText : String?,
    @SerializedName("thumbnail")
    val thumbnail : String?,
    @SerializedName("poi-tokens")
    private val poiTokens: List<String>,
    @SerializedName("inner_pois")
    val innerPois: SearchInnerPoisEntity?
) : SearchResultEntity() {
    /**
     * Computed on every read, swapping the stored [lng, lat] order so the second element is passed
     * first; [51.4, 35.7] passes 35.7, then 51.4.
     */
    val centerPoint: LatLngEntity
        get() {
            // Any size other than two throws, with the id and tokens in the message.
            if (centerPointArray.isEmpty() || centerPointArray.size != 2)
                throw IllegalStateException("center_point property is invalid in search SearchPoiEntity with id: $id, poi-tokens: $poiTokens")
            return LatLngEntity(centerPointArray[1], centerPointArray[0])
        }
    /**
     * Only the first token is used; an empty list throws IndexOutOfBoundsException.
     */
    val poiToken: String
        get() = poiTokens[0]

    fun toPoi(): PoiEntity.Preview {

        // centerPoint is read twice here, so the array is checked on each read.
        return PoiEntity.Preview(
            id = poiToken,
            name = mainText,
            location = Point.fromLngLat(centerPoint.longitude, centerPoint.latitude),
        )
    }

    fun toRoutingPointEntity(): RoutingPointEntity.Poi {
        return RoutingPointEntity.Poi(this.toPoi())
    }
}
