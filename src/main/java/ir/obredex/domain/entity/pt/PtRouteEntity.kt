/*
 * Bundles one route's instruction, its map geometry as a GeoJSON FeatureCollection, its leg model
 * and an optional slug, all read by Gson.
 */
package ir.obredex.domain.entity.pt

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.FeatureCollection

import ir.obredex.domain.entity.pt.obrinix.PtDirectionsRoute

class PtRouteEntity(
    @SerializedName("instruction")
    val instructionEntity: PtInstructionEntity,
    @SerializedName("graphic")
    val featureCollection: FeatureCollection,
    @SerializedName("legs_model")
    val ptDirectionsRoute: PtDirectionsRoute,
    @SerializedName("slug")
    val slug: String?,
)
