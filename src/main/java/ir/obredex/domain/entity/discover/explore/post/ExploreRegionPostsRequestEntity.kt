/*
 * Request for a page of region posts, either by the camera polygon or by a region id. Both
 * variants carry a page size and an optional last token, which their secondary constructors set to
 * null.
 */
package ir.obredex.domain.entity.discover.explore.post

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Polygon

sealed class ExploreRegionPostsRequestEntity {
    data class ByCameraBound(
        @SerializedName("page_size")
        val pageSize: Int,
        @SerializedName("last_token")
        val lastToken: String? = null,
        @SerializedName("camera")
        val cameraPolygon: Polygon
    ) : ExploreRegionPostsRequestEntity() {
        /**
         * Explicit two-argument form, callable from Java, which cannot use the primary
         * constructor's default for lastToken.
         */
        constructor(pageSize: Int, cameraPolygon: Polygon) : this(
            pageSize = pageSize,
            lastToken = null,
            cameraPolygon = cameraPolygon
        )
    }

    data class ByRegionId(
        val pageSize: Int,
        val lastToken: String? = null,
        val regionId: String
    ) : ExploreRegionPostsRequestEntity() {
        constructor(pageSize: Int, regionId: String) : this(
            pageSize = pageSize,
            lastToken = null,
            regionId = regionId
        )
    }
}
