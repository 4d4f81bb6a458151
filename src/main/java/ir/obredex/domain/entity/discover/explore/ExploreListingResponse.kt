/*
 * Holds an explore-screen response that Gson fills from JSON: a title, subtitle, listing rows, and
 * a Mapbox geometry with its center point.
 */
package ir.obredex.domain.entity.discover.explore

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point

/**
 * The JSON key "listings" fills listingRow, so renaming the property leaves the wire name
 * unchanged.
 */
data class ExploreListingResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String,
    @SerializedName("listings")
    val listingRow: List<ListingRow>,
    @SerializedName("geometry")
    val geometry: Geometry,
    @SerializedName("center_point")
    val centerPoint: Point
)
