/*
 * Models the two ways to request a page of forum posts: by region identifier or by a map camera
 * polygon. Both carry a page size and an optional last token, and Gson maps them to snake_case
 * keys.
 */
package ir.obredex.domain.entity.discover.explore.post

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Polygon

/**
 * A sealed class used to indicate the required forum request
 */
sealed class ExploreForumRequestEntity(){

    data class ByRegionId @JvmOverloads constructor(
        @SerializedName("page_size")
        val pageSize: Int,
        @SerializedName("last_token")
        val lastToken: String? = null,
        @SerializedName("region_identifier")
        val regionId: String
    ) : ExploreForumRequestEntity()

    /**
     * Java can likewise pass only pageSize and cameraPolygon.
     */
    data class ByCameraBound @JvmOverloads constructor(
        @SerializedName("page_size")
        val pageSize: Int,
        @SerializedName("last_token")
        val lastToken: String? = null,
        @SerializedName("camera")
        val cameraPolygon: Polygon
    ) : ExploreForumRequestEntity()
}
