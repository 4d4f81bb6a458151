package app.api

import io.reactivex.Single
import ir.obredex.domain.entity.offline.OfflineAreaCollectionResponse
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface OfflineMapApi {
    @GET("offline/areas_v2.json")
    fun getOfflineAreas(): Single<OfflineAreaCollectionResponse>

    /**
     * Streams the body instead of buffering it, so large packages are not held in memory.
     */
    @Streaming
    @GET
    fun downloadFile(@Header("TRACE_DOWNLOAD_PROGRESS_HEADER") trace: String, @Url url: String): Single<ResponseBody>
}
