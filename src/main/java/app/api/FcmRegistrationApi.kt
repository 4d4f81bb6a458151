/*
 * Registers an FCM token by posting it as the body, and returns the raw response body. The leading
 * slash resolves the path from the base URL's host.
 */
package app.api

import io.reactivex.Single
import ir.obredex.domain.entity.config.FcmTokenEntity
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface FcmRegistrationApi {
    @POST("/api/fcm/register/")
    fun registerFcmToken(@Body fcmTokenEntity: FcmTokenEntity): Single<ResponseBody>
}
