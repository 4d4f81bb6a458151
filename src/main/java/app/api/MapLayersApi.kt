/*
 * Declares one Retrofit GET that loads the layers JSON, resolved relative to the base URL, as a
 * Single.
 */
package app.api

import io.reactivex.Single
import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity
import retrofit2.http.GET

interface MapLayersApi {
    @GET("dynamic/layers_v2.json")
    fun getMapLayers(): Single<MapRepresentationsResponseEntity>
}
