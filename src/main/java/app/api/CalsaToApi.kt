package app.api

import io.reactivex.Single

import ir.obredex.domain.entity.bundle.CalsaToResponse

import retrofit2.http.GET

interface CalsaToApi {

    /**
     * Relative path, appended to the base URL's path.
     */
    @GET("bundle-list/full/")
    fun getCalsaTo(): Single<CalsaToResponse?>?
}
