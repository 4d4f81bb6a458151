/*
 * Fetches a POI's extra data as a Single by putting poiToken into the path of
 * poi/{poi_token}/extra/.
 */
package app.api

import io.reactivex.Single
import ir.obredex.domain.entity.poi.PoiExtraEntity
import retrofit2.http.GET
import retrofit2.http.Path

interface PoiExtrasApi {
    @GET("poi/{poi_token}/extra/")
    fun getPoiExtra(@Path("poi_token") poiToken: String): Single<PoiExtraEntity>
}
