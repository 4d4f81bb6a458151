/*
 * Declares Retrofit endpoints for login, token verification, Google sign-in, token refresh and
 * logout under /api/auth/. Most calls return RxJava Singles, while refreshToken returns a Retrofit
 * Call that does nothing until the caller executes or enqueues it.
 */
package app.api

import io.reactivex.Single
import ir.obredex.domain.entity.LoginByGoogleRequest
import ir.obredex.domain.entity.UserRefreshTokenResponse
import ir.obredex.domain.entity.useraccount.UserAuthEntity
import ir.obredex.domain.entity.useraccount.UserAuthRequest
import ir.obredex.domain.entity.useraccount.UserLoginRequest
import ir.obredex.domain.entity.useraccount.UserLoginResponse
import ir.obredex.domain.entity.useraccount.UserLogoutResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthApi {
    @POST("/api/auth/login/")
    fun login(
        @Body body: UserLoginRequest,
    ): Single<UserLoginResponse>

    /**
     * The authorization value goes into the AUTHORIZATION header exactly as passed; no scheme
     * prefix is added here.
     */
    @POST("/api/auth/verify/")
    fun verifyAuth(
        @Header("AUTHORIZATION")
        authorization: String,
        @Body
        body: UserAuthRequest,
    ): Single<UserAuthEntity>

    @POST("/api/auth/google/login/")
    fun loginWithGoogle(
        @Body
        loginByGoogleRequest: LoginByGoogleRequest,
    ): Single<UserAuthEntity>

    @POST("/api/auth/refresh/")
    fun refreshToken(
        @Header("AUTHORIZATION")
        authorization: String,
    ): Call<UserRefreshTokenResponse>

    /**
     * The header value is nullable, and Retrofit leaves out a header whose value is null.
     */
    @POST("/api/auth/logout/")
    fun logout(
        @Header("AUTHORIZATION")
        authorization: String?,
    ): Single<UserLogoutResponse>
}
