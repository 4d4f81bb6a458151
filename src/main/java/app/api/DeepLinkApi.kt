/*
 * Declares a multipart upload to the root-relative gm-url endpoint and a raw GET to any URL the
 * caller supplies.
 */
package app.api

import io.reactivex.Single
import ir.obredex.domain.entity.deeplink.DeepLinkResponseEntity
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface DeepLinkApi {
    @Multipart
    @POST("/gm-url")
    fun postGmUrl(
        @Part("url") googleMapsUrl: RequestBody?,
        @Part("redirected_url") redirectedUrl: RequestBody?,
        @Part file: MultipartBody.Part?
    ): Single<DeepLinkResponseEntity>

    @GET
    fun getUrlCall(@Url url: String?): Call<ResponseBody>
}
