/*
 * Describes one entry of PtPoiInfoEntity.crossingRoutes; routeId is its only non-nullable field,
 * and shape holds GeoJSON features.
 */
package ir.obredex.domain.entity.pt.poi

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.FeatureCollection

data class CrossingRouteEntity(
    @SerializedName("name") val name: String?,
    @SerializedName("color") val color: String?,
    @SerializedName("route_id") val routeId: String,
    @SerializedName("shape") val shape: FeatureCollection?
)
