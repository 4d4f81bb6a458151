/*
 * Holds one search result preview as Gson maps it from JSON, including its GeoJSON feature and
 * center point. It can turn that center into a routing point named after the place.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity

data class PassageSearchPreviewEntity(
    @SerializedName("id") override val id: String,
    @SerializedName("view_type") val viewType: String,
    @field:SerializedName("name") val name: String,
    @SerializedName("distance") val distance: String,
    @SerializedName("subtitle") val subTitle: String,
    @SerializedName("category") val category: String,
    @SerializedName("duration") val duration: String,
    @SerializedName("feature") override val feature: Feature,
    @SerializedName("center_point") val centerPoint: Point,
    @SerializedName("images") val images: List<String>,
    @SerializedName("buttons") val buttons: List<DynamiteActionButtonEntity>? = null,
    @SerializedName("map_screenshot_image") val mapScreenshotImage: String,
) : SearchResultPreviewEntity() {
    /**
     * Builds a routing geo point from centerPoint's latitude and longitude, in that order,
     * labelled with name. The feature's geometry is not used, so the route targets the center
     * point.
     */
    fun toRoutingPointEntity(): RoutingPointEntity.GeoPoint {
        return RoutingPointEntity.GeoPoint(
            LatLngEntity(centerPoint.latitude(), centerPoint.longitude()),
            name
        )
    }
}
