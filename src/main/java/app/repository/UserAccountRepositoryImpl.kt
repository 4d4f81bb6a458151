/*
 * Manages the user's account through phone sign-in, Google sign-in, logout and account lookups,
 * wrapping AuthApi calls in RxJava Singles and saving results to preferences and the session token
 * store. Phone sign-in takes two steps: register sends the number and stores a temporary token
 * type and token, then login builds an authorization header from those stored values, verifies the
 * code, and on success swaps them for a profile and session token. So register must succeed before
 * login. API errors pass through DataErrorMapper before reaching subscribers, and logout clears
 * local state before handing the old token to a background worker.
 */
package app.repository

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import analytics.DeviceInfo
import app.api.AuthApi
import app.api.SessionTokenStore
import app.data.mapper.DataErrorMapper
import app.data.repository.UserAccountApi
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.data.source.device.preference.PendingUploadPreferences
import ir.obredex.data.source.device.preference.UserAccountPreferences
import ir.obredex.domain.entity.LoginByGoogleRequest
import ir.obredex.domain.entity.SessionToken
import ir.obredex.domain.entity.useraccount.ProfileEntity
import ir.obredex.domain.entity.useraccount.UserAccountEntity
import ir.obredex.domain.entity.useraccount.UserAuthEntity
import ir.obredex.domain.entity.useraccount.UserAuthRequest
import ir.obredex.domain.entity.useraccount.UserLoginRequest
import ir.obredex.domain.entity.useraccount.UserLoginResponse
import ir.obredex.infrastructure.workmanager.LogoutWorker

class UserAccountRepositoryImpl(
    private val userAccountDataSource: AuthApi,
    private val dataErrorMapper: DataErrorMapper,
    private val userAccountDataHelper: UserAccountPreferences,
    private val sessionDatasource: SessionTokenStore,
    private val syncSettingsPreferenceHelper: PendingUploadPreferences,
    private val deviceInfo: DeviceInfo
) : UserAccountApi {

    override fun login(phoneNumber: String, verificationCode: String): Single<UserAuthEntity> {
        // fromCallable defers reading the stored temporary token until subscription, so the header
        // reflects whatever register last saved at that moment. doOnSuccess sits after the error
        // mapping, so nothing is stored when verification fails.
        return Single
            .fromCallable { authorization }
            .flatMap { requestPhoneAuth(phoneNumber, verificationCode, it) }
            .onErrorResumeNext { mapAuthError(it) }
            .doOnSuccess { storeAuthEntity(it) }
    }

    override fun logout(): Completable = Completable.fromAction { logoutAndClear() }

    override fun getUserAccount(): Single<UserAccountEntity> = Single.fromCallable { userAccountDetails }

    override fun getSessionToken(): Single<SessionToken> = Single.fromCallable { this.readSessionToken() }

    override fun isLoggedIn(): Single<Boolean> = Single.fromCallable { this.checkLoggedIn() }

    private fun checkLoggedIn(): Boolean {
        return sessionDatasource.isLoggedIn()
    }

    override fun register(phoneNumber: String): Single<UserLoginResponse> {
        val loginRequest = newLoginRequest(phoneNumber)
        return userAccountDataSource.login(loginRequest)
            .onErrorResumeNext { mapLoginError(it) }
            .doOnSuccess { response -> storeLoginResponse(response) }
    }

    private fun readSessionToken(): SessionToken {
        // The !! throws when no token is stored; because callers wrap this in fromCallable, the
        // Single emits that error rather than crashing the caller.
        return sessionDatasource.getSessionToken()!!
    }

    /**
     * Joins the stored type and token with one space, e.g. type "Bearer" and token "abc" give
     * "Bearer abc".
     */
    private val authorization: String
        get() = "${userAccountDataHelper.getTemporaryTokenType()} ${userAccountDataHelper.getTemporaryAuthToken()}"

    private fun requestPhoneAuth(
        phoneNumber: String,
        verificationCode: String,
        authorization: String
    ): Single<UserAuthEntity> {
        return userAccountDataSource
            .verifyAuth(authorization, newAuthRequest(phoneNumber, verificationCode))
    }

    private fun mapAuthError(throwable: Throwable): Single<UserAuthEntity> {
        return Single.error(dataErrorMapper.map(throwable))
    }

    private fun storeAuthEntity(entity: UserAuthEntity) {
        // Clearing the temporary pair ends the phone handshake, so a later login without a fresh
        // register sends the cleared values instead of the old token.
        userAccountDataHelper.setTemporaryTokenType("")
        userAccountDataHelper.setTemporaryAuthToken("")
        userAccountDataHelper.setProfile(entity.profile)
        sessionDatasource.setSessionToken(entity.toSessionToken())
    }

    private fun UserAuthEntity.toSessionToken(): SessionToken {
        return SessionToken(accessToken, refreshToken, tokenType, accountDeviceId)
    }

    private fun logoutAndClear() {
        // The token is read before the store is cleared because the worker still needs it; if none
        // is stored, the !! throws and the Completable fails before any local state is cleared.
        val token = sessionDatasource.getSessionToken()!!
        sessionDatasource.setSessionToken(null)
        userAccountDataHelper.clearSession()
        syncSettingsPreferenceHelper.clearPendingKeys()
        enqueueLogoutWorker(token)
    }

    private fun enqueueLogoutWorker(token: SessionToken) {
        val builder = Data.Builder()
        builder.putString("KEY_FORMATTED_ACCESS_TOKEN", token.headerFormattedAccessToken)
        builder.putString("KEY_FORMATTED_DEVICE_ID", deviceInfo.getPublicUniqueId())
        val requestBuilder = OneTimeWorkRequest.Builder(LogoutWorker::class.java).addTag("LOGOUT_WORKER")
        val workRequest = requestBuilder.setInputData(builder.build()).build()
        // With a fixed unique name and KEEP, a new request is dropped while an earlier logout
        // worker is still pending, so that second token is never handed to a worker.
        WorkManager.getInstance().enqueueUniqueWork(
            "LOGOUT_WORKER",
            ExistingWorkPolicy.KEEP,
            workRequest
        )
    }

    private val userAccountDetails: UserAccountEntity
        get() {
            // A logged-in user with no saved profile still gets an account, built from the stored
            // phone number with every other field empty or null.
            if (!sessionDatasource.isLoggedIn())
                return UserAccountEntity.createLoggedOutUserAccountDetails()
            return UserAccountEntity.createLoggedInUserAccountDetails(
                userAccountDataHelper.getProfile()
                    ?: ProfileEntity(
                        "",
                        userAccountDataHelper.getUserPhoneNumber(),
                        null,
                        false,
                        null,
                        null
                    )
            )
        }

    private fun mapLoginError(throwable: Throwable): Single<UserLoginResponse> {
        return Single.error(dataErrorMapper.map(throwable))
    }

    private fun storeLoginResponse(response: UserLoginResponse) {
        userAccountDataHelper.run {
            // If either field is null, the !! throws inside doOnSuccess and the Single errors even
            // though the server call succeeded. A null token still leaves the token type already
            // saved.
            setTemporaryTokenType(response.tokenType!!)
            setTemporaryAuthToken(response.authToken!!)
        }
    }

    private fun newLoginRequest(phoneNumber: String): UserLoginRequest {
        return UserLoginRequest(phoneNumber)
    }

    private fun newAuthRequest(phoneNumber: String, verificationCode: String): UserAuthRequest {
        return UserAuthRequest(phoneNumber, verificationCode)
    }

    /**
     * Google sign-in skips the temporary-token step, saving profile and session directly, and
     * unlike phone login it leaves any temporary pair in place.
     */
    override fun requestAuthCode(googleTokenId: String): Single<UserAuthEntity> {
        return userAccountDataSource.loginWithGoogle(LoginByGoogleRequest(googleTokenId))
            .onErrorResumeNext { mapGoogleLoginError(it) }
            .doOnSuccess { storeGoogleAuthEntity(it) }
    }

    private fun mapGoogleLoginError(throwable: Throwable): Single<UserAuthEntity> {
        return Single.error(dataErrorMapper.map(throwable))
    }

    private fun storeGoogleAuthEntity(entity: UserAuthEntity) {
        userAccountDataHelper.setProfile(entity.profile)
        sessionDatasource.setSessionToken(entity.toSessionToken())
    }
}
