/*
 * The uid alone forms the relative path against the base URL, and Retrofit URL-encodes it.
 */
package app.api

import io.reactivex.Single

import ir.obredex.domain.entity.search.SearchResultWrapper

import retrofit2.http.GET
import retrofit2.http.Path

interface SearchResultByUidApi {

    @GET("{UID}")
    fun getSearchResultByUid(@Path("UID") uid: String): Single<SearchResultWrapper>
}
