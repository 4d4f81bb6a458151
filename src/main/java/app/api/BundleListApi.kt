/*
 * Declares one Retrofit GET that returns the full bundle list as a Single.
 */
package app.api

import io.reactivex.Single
import ir.obredex.domain.entity.bundle.PoiCategoriesResponse
import retrofit2.http.GET

interface BundleListApi {
    @GET("bundle-list/full/")
    fun getFullBundleList(): Single<PoiCategoriesResponse>
}
