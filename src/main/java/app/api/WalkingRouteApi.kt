/*
 * Declares one Retrofit call that posts a GeoJSON FeatureCollection to route/ and returns a
 * walking route result.
 */
package app.api

import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.pt.WalkingRouteResultEntity
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface WalkingRouteApi {
    @POST("route/")
    fun getWalkingRoute(
        @Body
        featureCollection: FeatureCollection,
    ): Single<WalkingRouteResultEntity>
}
