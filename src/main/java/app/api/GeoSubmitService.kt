/*
 * Uploads radio observations as the body of a POST to v2/geosubmit. The suspend call returns
 * nothing and throws on failure.
 */
package app.api

import ir.obredex.domain.entity.networklocation.BaladRadioObservationUploadRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface GeoSubmitService {
    @POST("v2/geosubmit")
    suspend fun uploadRadioObservations(@Body request: BaladRadioObservationUploadRequest)
}
