/*
 * Uploads one radio observation request as the request body. Because the suspend call returns
 * Unit, no response body is read into a type.
 */
package app.api

import ir.obredex.domain.entity.networklocation.BaladRadioObservationUploadRequest

import retrofit2.http.Body
import retrofit2.http.POST

interface RadioObservationApi {
    @POST("v2/geosubmit")
    suspend fun uploadRadioObservation(@Body request: BaladRadioObservationUploadRequest)
}
