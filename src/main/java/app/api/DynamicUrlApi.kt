package app.api

import io.reactivex.Completable
import retrofit2.http.GET
import retrofit2.http.Url

interface DynamicUrlApi {
    /**
     * Requests a full URL handed over by the server (an impression link); only success or failure
     * matters.
     */
    @GET
    fun getUrl(@Url url: String): Completable
}
