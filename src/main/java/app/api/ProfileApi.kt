/*
 * Covers the signed-in account's profile: reading it, updating it, and uploading or deleting its
 * photo, each returning the refreshed ProfileEntity. It also covers reading or reporting another
 * user's profile by id. The calls share no state, so they can be made in any order.
 */
package app.api

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.GeneralProfileEntity
import ir.obredex.domain.entity.useraccount.ProfileEntity
import ir.obredex.domain.entity.useraccount.UpdateProfileEntity
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The account's profile and other users' public profiles. The paths are guesses in the style of
 * the other services on the API URL.
 */
interface ProfileApi {
    /**
     * A leading slash makes the path resolve from the base URL's host, so any path in the base URL
     * is dropped.
     */
    @GET("/api/profile/")
    fun getProfile(): Single<ProfileEntity>

    @POST("/api/profile/update/")
    fun updateProfile(@Body updateProfileEntity: UpdateProfileEntity): Single<ProfileEntity>

    /**
     * Sends the photo as a multipart part. The caller must build the part's name and content type.
     */
    @Multipart
    @POST("/api/profile/image/")
    fun uploadProfilePhoto(@Part file: MultipartBody.Part): Single<ProfileEntity>

    @DELETE("/api/profile/image/")
    fun deleteProfilePhoto(): Single<ProfileEntity>

    /**
     * userId fills one path segment. Other users come back as GeneralProfileEntity, not
     * ProfileEntity.
     */
    @GET("/api/profile/{id}/")
    fun getUserProfile(@Path("id") userId: String): Single<GeneralProfileEntity>

    @POST("/api/profile/{id}/report/")
    fun reportUserProfile(@Path("id") userId: String): Completable
}
