/*
 * Declares one Retrofit GET that returns the stop bundle list as a Single.
 */
package app.api

import io.reactivex.Single
import retrofit2.http.GET
import voiceconfig.BundleShortcutsResponse

interface StopBundleListApi {
    @GET(
        "stop/bundle-list/"
    )
    fun getStopBundleList(): Single<BundleShortcutsResponse>
}
