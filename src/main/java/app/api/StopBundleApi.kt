/*
 * Fetches the bundle list for stops as a nullable Single.
 */
package app.api

import model.BundleListResponse

import io.reactivex.Single

import retrofit2.http.GET

interface StopBundleApi {

    @GET("stop/bundle-list/")
    fun getStopBundleList(): Single<BundleListResponse?>?
}
