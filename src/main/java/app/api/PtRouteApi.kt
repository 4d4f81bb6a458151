/*
 * Posts the waypoints as a GeoJSON FeatureCollection body to route/, and returns the parsed
 * transit result as a Single.
 */
package app.api

import com.mapbox.geojson.FeatureCollection
import io.reactivex.Single
import ir.obredex.domain.entity.pt.PtRouteResultEntity
import retrofit2.http.Body
import retrofit2.http.POST

interface PtRouteApi {
    @POST("route/")
    fun getPtRoute(@Body waypoints: FeatureCollection): Single<PtRouteResultEntity>
}
