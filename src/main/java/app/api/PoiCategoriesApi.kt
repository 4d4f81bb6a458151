/*
 * Retrofit call that fetches the full bundle list as POI categories, returned as a nullable
 * Single.
 */
package app.api

import io.reactivex.Single

import ir.obredex.domain.entity.bundle.PoiCategoriesResponse

import retrofit2.http.GET

interface PoiCategoriesApi {

    @GET("bundle-list/full/")
    fun getPoiCategories(): Single<PoiCategoriesResponse?>?
}
