/*
 * Handles sign-in, account lookup and sign-out by combining the auth API with local session and
 * preference stores. Phone login takes two steps: loginWithToken stores a temporary token pair,
 * then login sends that pair as a header to verify the code and replaces it with a stored session
 * token. Google login stores the session token directly. Logout clears local data and passes the
 * old token to a background worker.
 */
package app.di.factory

import analytics.UserAccountRepository
import app.api.AuthApi
import app.api.SessionTokenStore
import analytics.DeviceInfo
import app.data.mapper.DataErrorMapper
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import ir.obredex.data.source.device.preference.SyncSettingsPref
import ir.obredex.data.source.device.preference.UserSessionPreferences
import ir.obredex.domain.entity.LoginByGoogleRequest
import ir.obredex.domain.entity.SessionToken
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.useraccount.ProfileEntity
import ir.obredex.domain.entity.useraccount.UserAccountEntity
import ir.obredex.domain.entity.useraccount.UserAuthEntity
import ir.obredex.domain.entity.useraccount.UserAuthRequest
import ir.obredex.domain.entity.useraccount.UserLoginRequest
import ir.obredex.domain.entity.useraccount.UserLoginResponse
import ir.obredex.infrastructure.workmanager.LogoutWorker
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException

/**
 * Request failures are rewritten by dataErrorMapper. The session store keeps the session token,
 * the preferences keep the temporary phone-login token and the profile, and the sync settings are
 * reset on logout.
 */
internal class UserAccountRepositoryImpl(
    private val userAccountDataSource: AuthApi,
    private val dataErrorMapper: DataErrorMapper,
    private val userAccountDataHelper: UserSessionPreferences,
    private val sessionDatasource: SessionTokenStore,
    private val syncSettingsPreferenceHelper: SyncSettingsPref,
    private val deviceInfo: DeviceInfo
) : UserAccountRepository {
    /**
     * The error mapping comes before doOnSuccess, so only request failures are mapped; a
     * BaladException thrown by persistGoogleSession reaches the subscriber unmapped.
     */
    override fun getUserAuth(googleTokenId: String): Single<UserAuthEntity> {
        return userAccountDataSource.loginWithGoogle(LoginByGoogleRequest(googleTokenId))
            .onErrorResumeNext { error -> error.toGoogleErrorSingle() }
            .doOnSuccess { auth -> auth.persistGoogleSession() }
    }

    override fun login(
        phoneNumber: String,
        verificationCode: String
    ): Single<UserAuthEntity> {
        // The header is read at subscription time, not when login is called, so loginWithToken
        // must have succeeded first. Header and verify failures go through dataErrorMapper; a
        // failure in persistLoginSession does not.
        return Single.fromCallable { getAuthorizationHeader() }
            .flatMap { authToken -> verifyPhoneAuth(phoneNumber, verificationCode, authToken) }
            .onErrorResumeNext { error -> error.toErrorSingle() }
            .doOnSuccess { auth -> auth.persistLoginSession() }
    }

    private fun verifyPhoneAuth(
        phoneNumber: String,
        verificationCode: String,
        authToken: String
    ): Single<UserAuthEntity> {
        return userAccountDataSource.verifyAuth(
            authHeader = authToken,
            request = buildAuthRequest(phoneNumber, verificationCode)
        )
    }

    private fun buildAuthRequest(
        phoneNumber: String,
        verificationCode: String
    ): UserAuthRequest {
        return UserAuthRequest(phoneNumber, verificationCode)
    }

    private fun getAuthorizationHeader(): String {
        // Joins the stored type and token with one space, so type T and token X give "T X"; it
        // does not check that either value is set.
        return "${userAccountDataHelper.temporaryTokenType} ${userAccountDataHelper.temporaryAuthToken}"
    }

    private fun Throwable.toErrorSingle(): Single<UserAuthEntity> {
        return Single.error(dataErrorMapper.map(this))
    }

    /**
     * The temporary values are blanked and the profile is saved only after the session store
     * reports success. A false result leaves them unchanged and fails the Single with the thrown
     * exception.
     */
    private fun UserAuthEntity.persistLoginSession() {
        if (sessionDatasource.updateSessionToken(toSessionToken())) {
            userAccountDataHelper.apply {
                temporaryTokenType = ""
                temporaryAuthToken = ""
                // The labelled this is needed because inside apply a bare profile would refer to
                // the preference object's own profile.
                profile = this@persistLoginSession.profile
            }
        } else {
            throw BaladException(null, IOException("Could not persist login session ownership"))
        }
    }

    private fun UserAuthEntity.persistGoogleSession() {
        if (sessionDatasource.updateSessionToken(toSessionToken())) {
            userAccountDataHelper.profile = profile
        } else {
            throw BaladException(null, IOException("Could not persist login session ownership"))
        }
    }

    override fun getCurrentAccount(): Single<UserAccountEntity> {
        return Single.fromCallable { getUserAccountDetails() }
    }

    /**
     * A logged-in user with no saved profile still gets logged-in details, built from a
     * placeholder profile that holds only the stored phone number.
     */
    private fun getUserAccountDetails(): UserAccountEntity {
        return when {
            sessionDatasource.isLoggedIn() ->
                userAccountDataHelper.profile?.let { profile ->
                    UserAccountEntity.createLoggedInUserAccountDetails(profile)
                } ?: UserAccountEntity.createLoggedInUserAccountDetails(
                    ProfileEntity("", userAccountDataHelper.userPhoneNumber, null, false, null, null)
                )
            else ->
                UserAccountEntity.createLoggedOutUserAccountDetails()
        }
    }

    override fun logout(): Completable {
        return Completable.fromAction { logoutSession() }
    }

    private fun logoutSession() {
        // The token is read before the session is cleared, so the worker still receives it.
        val currentSessionToken = sessionDatasource.getSessionToken()
        // Local data is cleared only when isSessionExpired returns true; otherwise nothing is
        // cleared and the Completable fails with the thrown exception.
        if (sessionDatasource.isSessionExpired()) {
            userAccountDataHelper.clearSession()
            syncSettingsPreferenceHelper.reset()
            scheduleLogoutWorker(currentSessionToken)
        } else {
            throw BaladException(null, IOException("Could not persist logout session ownership"))
        }
    }

    override fun loginWithToken(phoneNumber: String): Single<UserLoginResponse> {
        val request = buildLoginRequest(phoneNumber)
        // As with Google login, only request failures reach the mapper; an exception from
        // saveLoginTokens reaches the subscriber as it is.
        return userAccountDataSource.login(request)
            .onErrorResumeNext { error -> error.toLoginErrorSingle() }
            .doOnSuccess { response -> response.saveLoginTokens() }
    }

    private fun buildLoginRequest(phoneNumber: String): UserLoginRequest {
        return UserLoginRequest(phoneNumber)
    }

    private fun Throwable.toLoginErrorSingle(): Single<UserLoginResponse> {
        return Single.error(dataErrorMapper.map(this))
    }

    private fun UserLoginResponse.saveLoginTokens() {
        // Both values are forced non-null, so a response missing either one fails the Single. If
        // only authToken is missing, the type has already been written.
        userAccountDataHelper.temporaryTokenType = tokenType!!
        userAccountDataHelper.temporaryAuthToken = authToken!!
    }

    override fun getSessionToken(): Single<SessionToken> {
        return Single.fromCallable { readSessionToken() }
    }

    private fun readSessionToken(): SessionToken {
        return sessionDatasource.getSessionToken()
    }

    override fun isLoggedIn(): Single<Boolean> {
        return Single.fromCallable { sessionDatasource.isLoggedIn() }
    }

    private fun UserAuthEntity.toSessionToken(): SessionToken {
        return SessionToken(
            accessToken = accessToken,
            refreshToken = refreshToken,
            tokenType = tokenType,
            accountDeviceId = accountDeviceId
        )
    }

    private fun scheduleLogoutWorker(sessionToken: SessionToken) {
        val workManager = WorkManager.getInstance()
        val data = Data.Builder().apply {
            putString(KEY_FORMATTED_ACCESS_TOKEN, sessionToken.headerFormattedAccessToken)
            putString(KEY_FORMATTED_DEVICE_ID, deviceInfo.deviceId())
        }.build()
        val workRequest = OneTimeWorkRequest.Builder(LogoutWorker::class.java)
            .addTag(LOGOUT_WORK_TAG)
            .setInputData(data).build()
        // With KEEP, a request is dropped when unfinished work under this name already exists, so
        // repeated logouts queue at most one worker at a time.
        workManager.enqueueUniqueWork(LOGOUT_WORK_TAG, ExistingWorkPolicy.KEEP, workRequest)
    }

    private fun Throwable.toGoogleErrorSingle(): Single<UserAuthEntity> {
        return Single.error(dataErrorMapper.map(this))
    }
}

/**
 * Serves both as the tag and as the unique work name that enqueueUniqueWork matches on.
 */
private const val LOGOUT_WORK_TAG = "LOGOUT_WORKER"
private const val KEY_FORMATTED_ACCESS_TOKEN = "KEY_FORMATTED_ACCESS_TOKEN"
private const val KEY_FORMATTED_DEVICE_ID = "KEY_FORMATTED_DEVICE_ID"
